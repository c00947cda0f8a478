/*
 * Keeps a TextView's emoji transformation and input filters in step with the enabled flag. When
 * enabled, the current transformation method is wrapped in an EmojiTransformationMethod, except
 * for password methods, and this helper's own EmojiInputFilter is appended to the filter array if
 * that exact instance is absent. When disabled, one level of emoji wrapping is removed and every
 * EmojiInputFilter is stripped from the array. setEnabled applies both changes to the view, while
 * setAllCaps only rewraps the transformation.
 */
package app.emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends HelperInternal {
    public boolean enabled;
    public final EmojiInputFilter inputFilter;
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.inputFilter = new EmojiInputFilter(textView);
    }

    @Override
    public final void setAllCaps(boolean allCaps) {
        // A false value leaves the transformation method as it is.
        if (allCaps) {
            updateTransformationMethod();
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // The flag is set first because both the transformation update and getFilters read
        // it.
        this.enabled = enabled;
        updateTransformationMethod();
        TextView view = this.textView;
        view.setFilters(getFilters(view.getFilters()));
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        if (!this.enabled) {
            int index = 0;
            // Maps the index of each filter to drop, so the copy loop below can skip it with
            // indexOfKey.
            SparseArray sparseArray = new SparseArray(1);
            for (int filterIndex = 0; filterIndex < inputFilterArr.length; filterIndex++) {
                InputFilter inputFilter = inputFilterArr[filterIndex];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(filterIndex, inputFilter);
                }
            }
            // With nothing to remove, the same array instance is returned rather than a copy.
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length2 = inputFilterArr.length;
            InputFilter[] inputFilterArr2 = new InputFilter[(inputFilterArr.length - sparseArray.size())];
            int kept = 0;
            // Example: for [A, E, B], where E is an EmojiInputFilter, index 1 is skipped and the
            // result is [A, B] with length 3 − 1 = 2.
            while (index < length2) {
                if (sparseArray.indexOfKey(index) < 0) {
                    inputFilterArr2[kept] = inputFilterArr[index];
                    kept++;
                }
                index++;
            }
            return inputFilterArr2;
        }
        int length = inputFilterArr.length;
        // The check is by identity, so an EmojiInputFilter from another helper does not stop this
        // helper's own filter from being appended.
        for (InputFilter inputFilter2 : inputFilterArr) {
            if (inputFilter2 == this.inputFilter) {
                return inputFilterArr;
            }
        }
        // Example: for [A], the result is [A, own filter], with the new filter at the old length.
        InputFilter[] inputFilterArr3 = new InputFilter[(inputFilterArr.length + 1)];
        System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length);
        inputFilterArr3[length] = this.inputFilter;
        return inputFilterArr3;
    }

    public final void updateTransformationMethod() {
        TextView view = this.textView;
        TransformationMethod transformationMethod = view.getTransformationMethod();
        if (this.enabled) {
            // Password transformations are left unwrapped, and an existing emoji wrapper is not
            // wrapped a second time.
            if (!(transformationMethod instanceof EmojiTransformationMethod) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                transformationMethod = new EmojiTransformationMethod(transformationMethod);
            }
        } else if (transformationMethod instanceof EmojiTransformationMethod) {
            // Only the outermost wrapper is removed and the wrapped method is restored.
            transformationMethod = ((EmojiTransformationMethod) transformationMethod).wrappedMethod;
        }
        view.setTransformationMethod(transformationMethod);
    }
}
