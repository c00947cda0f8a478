/*
 * inflate inflates layout main without a parent and wraps its root, which must be a LinearLayout
 * or the cast throws. The constructor then looks up each view by id once, so callers reach views
 * through the fields instead of repeated findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnorio.wearables.tmnotify.R;

/**
 * View binding of layout main: the toolbar with its back, previous and next buttons and the
 * status text, above the fragment container.
 */
public final class MainBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ConstraintLayout toolbarLayout;
    public final TextView statusText;
    public final ImageButton backButton;
    /**
     * The back button again, under the name MainActivity uses for it.
     */
    public final ImageButton button;
    public final ImageButton previousButton;
    public final ImageButton nextButton;

    private MainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id not in the layout, and the field then holds null
        // because no check is made.
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.toolbarLayout = rootView.findViewById(R.id.toolbarLayout);
        this.statusText = rootView.findViewById(R.id.statusText);
        this.backButton = rootView.findViewById(R.id.backButton);
        // The same reference, not a second view, so anything done through button acts on
        // backButton.
        this.button = this.backButton;
        this.previousButton = rootView.findViewById(R.id.previousButton);
        this.nextButton = rootView.findViewById(R.id.nextButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, nothing is attached, and the caller must add
        // getRoot() to the window itself.
        View root = inflater.inflate(R.layout.main, null, false);
        return new MainBinding((LinearLayout) root);
    }
}
