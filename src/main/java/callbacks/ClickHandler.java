/*
 * One listener class serves several click actions, chosen by the kind fixed at construction;
 * onClick switches on it.
 */
package callbacks;

import android.app.Activity;
import android.view.View;

/**
 * Click listener of the main activity's views; kind says which action: 3 is the toolbar's back
 * button, which acts as the system Back key on the owner activity.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Any kind other than 3 does nothing, and for kind 3 owner must be an Activity or the
            // cast throws.
            case 3:
                ((Activity) owner).onBackPressed();
                break;
        }
    }
}
