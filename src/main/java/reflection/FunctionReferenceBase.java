package reflection;

import callables.Callable;

import lang.Function;

import text.Strings;

public abstract class FunctionReferenceBase extends CallableReferenceBase implements Arity, Callable, Function {
    public final int arity;
    public final int flags;

    public FunctionReferenceBase(int i4, Object obj, Class cls, String str, String str2, int i5) {
        // Bit 0 of i5 marks a top-level owner; flags is always 0.
        super(obj, cls, str, str2, (i5 & 1) == 1);
        this.arity = i4;
        this.flags = 0;
    }

    @Override
    public final Callable computeReflection() {
        ReflectionFactory.factory.getClass();
        return this;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    public FunctionReferenceBase(int i4, Class cls, String str, String str2, int i5) {
        // Unbound form, which uses the NO_RECEIVER sentinel as its receiver.
        this(i4, NoReceiver.NO_RECEIVER, cls, str, str2, i5);
    }

    @Override
    public final boolean equals(Object obj) {
        Callable callable;
        if (obj == this) {
            return true;
        }
        // Equal only to another FunctionReferenceBase with the same name, signature, flags, arity,
        // receiver and owner.
        boolean z2 = obj instanceof FunctionReferenceBase;
        if (z2) {
            FunctionReferenceBase functionReferenceBase = (FunctionReferenceBase) obj;
            String str = functionReferenceBase.name;
            boolean z3 = this.name.equals(str);
            String str2 = this.signature;
            String str3 = functionReferenceBase.signature;
            if (!z3 || !str2.equals(str3) || this.flags != functionReferenceBase.flags || this.arity != functionReferenceBase.arity || !Checks.areEqual(this.receiver, functionReferenceBase.receiver) || !Checks.areEqual(createOwnerReference(), functionReferenceBase.createOwnerReference())) {
                return false;
            }
            return true;
        }
        if (!z2) {
            return false;
        }
        Callable callable2 = this.reflected;
        if (callable2 == null) {
            computeReflection();
            this.reflected = this;
            callable = this;
        } else {
            callable = callable2;
        }
        return obj.equals(callable);
    }

    @Override
    public final int hashCode() {
        // Equals owner*961 + name*31 + signature hashes; with hashes 1, 2 and 3 this gives 961 +
        // 62 + 3 = 1026. A null owner counts as 0.
        return this.signature.hashCode() + ((this.name.hashCode() + (createOwnerReference() == null ? 0 : createOwnerReference().hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        // With reflected unset, the cache becomes this, so the plain-text fallback is used.
        Callable callable = this.reflected;
        if (callable == null) {
            computeReflection();
            this.reflected = this;
            callable = this;
        }
        if (callable != this) {
            return callable.toString();
        }
        String str = this.name;
        if ("<init>".equals(str)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return Strings.concat("function ", str, " (Kotlin reflection is not available)");
    }
}
