package callables;

/** A callable (function or property), Kotlin's KCallable, as this runtime copy names it. */
public interface Callable extends kotlin.reflect.KCallable {
}
