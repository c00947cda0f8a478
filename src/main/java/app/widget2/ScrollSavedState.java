/*
 * Saved view state holding one scroll position, written after the superclass state and read back
 * in the same order by the Parcel constructor. CREATOR rebuilds instances through
 * ScrollSavedStateCreator with kind 4.
 */
package app.widget2;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ScrollSavedState extends View.BaseSavedState
{
  public static final Parcelable.Creator<ScrollSavedState> CREATOR = new ScrollSavedStateCreator(4);
  public int scrollPosition;

  @Override public final String toString()
  {
    return "HorizontalScrollView.SavedState{" +
      Integer.toHexString(System.identityHashCode(this)) +
      " scrollPosition=" + scrollPosition + "}";
  }

  @Override public final void writeToParcel(Parcel dest, int flags)
  {
    super.writeToParcel(dest, flags);
    // Must stay in the same position as the readInt in the Parcel constructor, or restored state
    // reads the wrong value.
    dest.writeInt(scrollPosition);
  }

  public ScrollSavedState(Parcel source) {
    super(source);
    scrollPosition = source.readInt();
  }

  /**
   * scrollPosition starts at 0 here, and the caller assigns it before the state is written.
   */
  public ScrollSavedState(Parcelable superState) {
    super(superState);
  }
}
