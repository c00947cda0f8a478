/*
 * Describes a chip to accessibility services as two virtual children: 0 is the body and is always
 * listed, and 1 is the close icon. The close icon's node carries its description, its touch
 * bounds, a click action and the chip's enabled state. The body node gets an empty description and
 * empty bounds.
 */
package chips;


import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.util.LibraryFields;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.List;

/**
 * The accessibility host of a Material Chip (the chip's own touch helper): virtual child 0 is the
 * chip body, 1 its close icon, shown while the close icon is visible and has a click listener.
 */
public class ChipDelegate extends AccessibilityHost {
    public final Chip chip;

    public ChipDelegate(Chip chip) {
        super(chip);
        this.chip = chip;
    }

    @Override
    protected void getVisibleVirtualViews(List<Integer> ids) {
        ids.add(0);
        // The close listener is read from the chip's field by name; without a listener the close
        // icon is not listed, even when visible.
        View.OnClickListener closeListener = LibraryFields.get(chip, "onCloseIconClickListener");
        if (chip.getCloseIcon() != null && chip.isCloseIconVisible() && closeListener != null) {
            ids.add(1);
        }
    }

    @Override
    protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfo info) {
        if (virtualViewId == 1) {
            CharSequence description = chip.getCloseIconContentDescription();
            // With no close description set, the chip text stands in, or "" when the text is
            // empty.
            if (description == null) {
                CharSequence text = chip.getText();
                description = TextUtils.isEmpty(text) ? "" : text;
            }
            info.setContentDescription(description);
            RectF bounds = new RectF();
            // Bounds stay empty unless the drawable is a ChipDrawable; roundOut then widens them
            // to whole pixels, so a left edge of 1.2 and a right edge of 3.7 become 1 and 4.
            if (chip.getChipDrawable() instanceof ChipDrawable) {
                ((ChipDrawable) chip.getChipDrawable()).getCloseIconTouchBounds(bounds);
            }
            Rect rect = new Rect();
            bounds.roundOut(rect);
            info.setBoundsInParent(rect);
            info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
            info.setEnabled(chip.isEnabled());
        } else {
            info.setContentDescription("");
            info.setBoundsInParent(new Rect());
        }
    }
}
