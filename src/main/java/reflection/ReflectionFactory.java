package reflection;

/** Kotlin's ReflectionFactory (no full reflection), with the one shared instance the copy reads. */
public class ReflectionFactory extends kotlin.jvm.internal.ReflectionFactory {
    public static final ReflectionFactory factory = new ReflectionFactory();
}
