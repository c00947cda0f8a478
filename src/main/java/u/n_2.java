package u;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/** androidx's ConstraintSet under the copied code's names: c = clone, d = connect, a = applyTo. */
public class n_2 extends ConstraintSet {

    public final void c(ConstraintLayout layout) {
        clone(layout);
    }

    public final void d(int startId, int startSide, int endId, int endSide) {
        connect(startId, startSide, endId, endSide);
    }

    public final void a(ConstraintLayout layout) {
        applyTo(layout);
    }
}
