/*
 * Immutable value pairing an int-coded status with the wait before the next request. A status of 0
 * is rejected with NullPointerException. equals and hashCode use both fields, and toString prints
 * the status as text.
 */
package app.transport;

import enums.UnboxedEnum;
import text.StatusText;

public final class BackendResponse {
    public final int status;
    public final long nextRequestWaitMillis;

    public BackendResponse(int status, long nextRequestWaitMillis) {
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendResponse) {
            BackendResponse backendResponse = (BackendResponse) obj;
            int otherStatus = backendResponse.status;
            if (!UnboxedEnum.areEqual(this.status, otherStatus)
                    || this.nextRequestWaitMillis != backendResponse.nextRequestWaitMillis) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The status ordinal is mixed with 1000003, then xored with the wait folded to 32 bits.
        // Example: a wait of 0x100000005 folds its high word 1 into its low word 5, giving 4.
        int hashCode = (UnboxedEnum.ordinal(this.status) ^ 1000003) * 1000003;
        long waitMillis = this.nextRequestWaitMillis;
        long folded = waitMillis ^ (waitMillis >>> 32);
        int foldedInt = (int) folded;
        return hashCode ^ foldedInt;
    }

    @Override
    public final String toString() {
        return "BackendResponse{status="
                + StatusText.toStatusString(this.status)
                + ", nextRequestWaitMillis="
                + this.nextRequestWaitMillis
                + "}";
    }
}
