package reflection;

import builders.TextBuilder;

import callables.Callable;
import callables.Property;

public abstract class PropertyReferenceBase extends CallableReferenceBase implements Property {
    public final boolean selfOnly;

    public PropertyReferenceBase(Object obj, Class cls, String str, String str2, int i4) {
        // Bit 0 of i4 marks a top-level owner. selfOnly is always false, so the reflection is
        // always computed.
        super(obj, cls, str, str2, (i4 & 1) == 1);
        this.selfOnly = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        boolean z = obj instanceof PropertyReferenceBase;
        if (z) {
            PropertyReferenceBase propertyReferenceBase = (PropertyReferenceBase) obj;
            // Needs ownerClass set, otherwise createOwnerReference returns null and this throws.
            return createOwnerReference().equals(propertyReferenceBase.createOwnerReference()) && this.name.equals(propertyReferenceBase.name) && this.signature.equals(propertyReferenceBase.signature) && Checks.areEqual(this.receiver, propertyReferenceBase.receiver);
        }
        // Other Property implementations are compared against this reference's computed
        // reflection.
        if (obj instanceof Property) {
            return obj.equals(getReflection());
        }
        return false;
    }

    /**
     * Computes the reflection once and caches it in reflected.
     */
    public final Callable getReflection() {
        Callable callable;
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
        // Equals owner*961 + name*31 + signature hashes; throws NullPointerException when
        // ownerClass is null.
        return this.signature.hashCode() + ((this.name.hashCode() + (createOwnerReference().hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        Callable callable;
        boolean z = this.selfOnly;
        if (z) {
            callable = this;
        } else {
            callable = this.reflected;
            if (callable == null) {
                callable = computeReflection();
                this.reflected = callable;
            }
        }
        // Text falls back to "property <name>" only when the reflection is this object.
        if (callable != this) {
            return callable.toString();
        }
        StringBuilder sb = new StringBuilder("property ");
        return TextBuilder.finish(sb, this.name, " (Kotlin reflection is not available)");
    }
}
