package callables;

/** A property, Kotlin's KProperty, as this runtime copy names it. */
public interface Property extends Callable, kotlin.reflect.KProperty {
}
