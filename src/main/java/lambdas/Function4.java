package lambdas;

/** Kotlin's Function4, as this runtime copy names it. */
public interface Function4 extends kotlin.jvm.functions.Function4 {
}
