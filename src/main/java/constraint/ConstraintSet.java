package constraint;

/** androidx's ConstraintSet under the name the copied code imports; it adds nothing. */
public class ConstraintSet extends androidx.constraintlayout.widget.ConstraintSet {
}
