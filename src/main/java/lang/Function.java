package lang;

/** Kotlin's Function marker, as this runtime copy names it. */
public interface Function extends kotlin.Function {
}
