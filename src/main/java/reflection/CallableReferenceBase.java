/*
 * Common state of callable references: receiver, owner class, name, signature and whether the
 * owner is top level. Subclasses compute the reflected callable and cache it in reflected, which
 * is transient and so not serialized. createOwnerReference gives null without an owner class, a
 * PackageReference with an empty module name for a top-level owner, and otherwise a
 * ClassReference.
 */
package reflection;

import kotlin.reflect.KCallable;

import java.io.Serializable;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.PackageReference;

public abstract class CallableReferenceBase implements KCallable, Serializable {
    public transient KCallable reflected;
    public final Object receiver;
    public final Class ownerClass;
    public final String name;
    public final String signature;
    public final boolean topLevel;

    public CallableReferenceBase(Object receiver, Class ownerClass, String name, String signature, boolean topLevel) {
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.topLevel = topLevel;
    }

    public abstract KCallable computeReflection();

    public final ClassBasedDeclarationContainer createOwnerReference() {
        Class owner = this.ownerClass;
        if (owner == null) {
            return null;
        }
        if (this.topLevel) {
            return new PackageReference(owner, "");
        }
        return new ClassReference(owner);
    }
}
