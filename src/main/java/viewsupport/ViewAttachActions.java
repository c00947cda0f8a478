package viewsupport;

import android.view.View;
import androidx.core.view.ViewCompat;

/** What is done when a view is attached: it asks for the window insets again (ViewCompat.requestApplyInsets). */
public final class ViewAttachActions {
    private ViewAttachActions() {
    }

    public static void onAttached(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
