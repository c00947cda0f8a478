package androidx.emoji2.text;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

/**
 * Child extents along a RecyclerView's scroll axis (recyclerview's OrientationHelper): b = decorated
 * end, e = decorated start, k = start after padding, l = total space.
 */
public final class g {
    public final OrientationHelper helper;

    public g(OrientationHelper helper) {
        this.helper = helper;
    }

    public int b(View view) {
        return helper.getDecoratedEnd(view);
    }

    public int e(View view) {
        return helper.getDecoratedStart(view);
    }

    public int k() {
        return helper.getStartAfterPadding();
    }

    public int l() {
        return helper.getTotalSpace();
    }
}
