package collection;

/** androidx.collection's ArrayMap, as the parcel copy names it. */
public class ArrayMap extends androidx.collection.ArrayMap {
}
