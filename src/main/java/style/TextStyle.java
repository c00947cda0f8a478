package style;

import android.content.Context;

import com.google.android.material.resources.TextAppearance;

/** A text appearance style (size, colour, font) read from a TextAppearance resource: Material's TextAppearance. */
public class TextStyle extends TextAppearance {
    public TextStyle(Context context, int id) {
        super(context, id);
    }
}
