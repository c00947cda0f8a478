/*
 * Function reference whose reflection is itself: computeReflection returns this, so toString
 * always takes the fallback text and equality is decided on the stored fields. The shorter
 * constructor passes CallableReference.NO_RECEIVER for a reference with no bound receiver.
 */
package reflection;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KCallable;

import kotlin.Function;

import text.Strings;

public abstract class FunctionReferenceBase extends CallableReferenceBase implements Arity, KCallable, Function {
    public final int arity;
    public final int flags;

    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        // Bit 0 of flags marks a top-level owner; flags is always 0.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        this.flags = 0;
    }

    @Override
    public final KCallable computeReflection() {
        return this;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        this(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public final boolean equals(Object other) {
        KCallable callable;
        if (other == this) {
            return true;
        }
        boolean isFunctionReference = other instanceof FunctionReferenceBase;
        // Two function references are equal only when name, signature, flags, arity, receiver and
        // owner reference all match; anything that is not a FunctionReferenceBase is unequal.
        if (isFunctionReference) {
            FunctionReferenceBase otherReference = (FunctionReferenceBase) other;
            if (!this.name.equals(otherReference.name) || !this.signature.equals(otherReference.signature) || this.flags != otherReference.flags || this.arity != otherReference.arity || !Intrinsics.areEqual(this.receiver, otherReference.receiver) || !Intrinsics.areEqual(createOwnerReference(), otherReference.createOwnerReference())) {
                return false;
            }
            return true;
        }
        if (!isFunctionReference) {
            return false;
        }
        KCallable cached = this.reflected;
        if (cached == null) {
            computeReflection();
            this.reflected = this;
            callable = this;
        } else {
            callable = cached;
        }
        return other.equals(callable);
    }

    @Override
    public final int hashCode() {
        // The hash is (name hash + owner hash × 31) × 31 + signature hash, with a missing owner
        // counting 0; for example, name hash 1, signature hash 2 and no owner give 33. Receiver,
        // flags and arity are left out, which still keeps equal references on equal hashes.
        return this.signature.hashCode() + ((this.name.hashCode() + (createOwnerReference() == null ? 0 : createOwnerReference().hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        KCallable callable = this.reflected;
        if (callable == null) {
            computeReflection();
            this.reflected = this;
            callable = this;
        }
        if (callable != this) {
            return callable.toString();
        }
        String name = this.name;
        // The constructor name <init> gets its own text; any other name is joined by
        // Strings.concat between the function prefix and the same suffix.
        if ("<init>".equals(name)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return Strings.concat("function ", name, " (Kotlin reflection is not available)");
    }
}
