package y1;

import com.google.android.material.shape.EdgeTreatment;

/** The shape of an edge (Material's EdgeTreatment); kind 0 is the plain straight edge. */
public final class e_2 extends EdgeTreatment {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
