package reflection;

import callables.Callable;

import java.io.Serializable;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.PackageReference;

public abstract class CallableReferenceBase implements Callable, Serializable {
    /**
     * Transient, so it is null after deserialization until recomputed.
     */
    public transient Callable reflected;
    public final Object receiver;
    public final Class ownerClass;
    public final String name;
    public final String signature;
    public final boolean topLevel;

    public CallableReferenceBase(Object obj, Class cls, String str, String str2, boolean z) {
        this.receiver = obj;
        this.ownerClass = cls;
        this.name = str;
        this.signature = str2;
        this.topLevel = z;
    }

    public abstract Callable computeReflection();

    /**
     * Null when ownerClass is null. topLevel chooses a package owner over a class owner.
     */
    public final ClassBasedDeclarationContainer createOwnerReference() {
        Class cls = this.ownerClass;
        if (cls == null) {
            return null;
        }
        if (this.topLevel) {
            ReflectionFactory.factory.getClass();
            return new PackageReference(cls, "");
        }
        ReflectionFactory.factory.getClass();
        return new ClassReference(cls);
    }
}
