/*
 * Property reference whose reflected form comes from the subclass's computeReflection and is
 * cached in reflected on first use by getReflection or toString. Equality with another
 * PropertyReferenceBase compares owner reference, name, signature and receiver; hashing combines
 * owner, name and signature the same way function references do.
 */
package reflection;

import kotlin.jvm.internal.Intrinsics;

import text.Strings;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class PropertyReferenceBase extends CallableReferenceBase implements KProperty {
    public final boolean selfOnly;

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        // Bit 0 of flags marks a top-level owner. selfOnly is always false, so the reflection is
        // always computed.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.selfOnly = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        boolean isPropertyReference = other instanceof PropertyReferenceBase;
        if (isPropertyReference) {
            PropertyReferenceBase otherReference = (PropertyReferenceBase) other;
            // This calls equals on this side's owner reference directly, so the owner class must
            // be set.
            return createOwnerReference().equals(otherReference.createOwnerReference()) && this.name.equals(otherReference.name) && this.signature.equals(otherReference.signature) && Intrinsics.areEqual(this.receiver, otherReference.receiver);
        }
        // Other KProperty implementations are compared against this reference's computed
        // reflection.
        if (other instanceof KProperty) {
            return other.equals(getReflection());
        }
        return false;
    }

    public final KCallable getReflection() {
        KCallable callable;
        // If computeReflection returns null, nothing is cached and the next call computes again.
        if (this.selfOnly) {
            callable = this;
        } else {
            callable = this.reflected;
            if (callable == null) {
                callable = computeReflection();
                this.reflected = callable;
            }
        }
        return callable;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null owner class; the result is (name hash + owner hash × 31) × 31 +
        // signature hash.
        return this.signature.hashCode() + ((this.name.hashCode() + (createOwnerReference().hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        KCallable callable;
        if (this.selfOnly) {
            callable = this;
        } else {
            callable = this.reflected;
            if (callable == null) {
                callable = computeReflection();
                this.reflected = callable;
            }
        }
        // A reflection computed as some other object supplies the text; only when it is this
        // reference itself does Strings.finish build the property prefix, the name and the
        // unavailable suffix.
        if (callable != this) {
            return callable.toString();
        }
        StringBuilder sb = new StringBuilder("property ");
        return Strings.finish(sb, this.name, " (Kotlin reflection is not available)");
    }
}
