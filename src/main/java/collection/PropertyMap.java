package collection;

/** androidx.collection's SimpleArrayMap: values by property name. */
public class PropertyMap extends androidx.collection.SimpleArrayMap {
}
