/*
 * Dispatches on the kind fixed at construction; request passes the permissions and the request
 * code straight to ActivityCompat.
 */
package callbacks;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Carries out a request whose result comes back to the owner activity; kind says which: 9 asks
 * the system for runtime permissions, answered in the activity's onRequestPermissionsResult.
 */
public final class ResultHandler {
    public final int kind;
    public final Object owner;

    public ResultHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void request(String[] permissions, int requestCode) {
        switch (kind) {
            case 9:
                // owner must be an Activity, and requestCode is what the activity's result
                // callback receives back; other kinds ignore the call.
                ActivityCompat.requestPermissions((Activity) owner, permissions, requestCode);
                break;
        }
    }
}
