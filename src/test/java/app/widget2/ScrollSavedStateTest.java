/*
 * Round-trips a ScrollSavedState through a Parcel: the state is written, the parcel is rewound,
 * and CREATOR reads a new state whose scrollPosition must equal the one written.
 */
package app.widget2;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.view.AbsSavedState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppState;

@RunWith(RobolectricTestRunner.class)
public class ScrollSavedStateTest {

    @After
    public void tearDown() {
        AppState.reset();
    }

    @Test
    public void scrollPositionComesBackFromTheParcel() {
        ScrollSavedState state = new ScrollSavedState(AbsSavedState.EMPTY_STATE);
        state.scrollPosition = 120;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinding is needed because writing leaves the position at the end, where reading would
        // find no data.
        parcel.setDataPosition(0);
        assertEquals(120, ScrollSavedState.CREATOR.createFromParcel(parcel).scrollPosition);
        parcel.recycle();
    }
}
