package android.support.v4.media.session;

import com.google.android.material.shape.CornerTreatment;

/** The corner shape of a shape model (Material's CornerTreatment); the plain form draws a square corner. */
public class a_2 extends CornerTreatment {
}
