package y1;

import com.google.android.material.shape.CornerSize;

/** The size of a corner, computed from the shape's bounds (Material's CornerSize). */
public interface c_2 extends CornerSize {
}
