/*
 * Checks ItemListAdapter's view recycling. recycleFirstRowForSecond binds the first item to a new
 * row, sets that row's checkbox, then passes the same View back to getView for the second item.
 * The tests assert that the checked state belongs to each ListItem and not to the reused row. A
 * recycled row neither carries the old tick over nor writes a new tick into the old item.
 */
package app.list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.solnorio.wearables.tmnotify.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import testing.AppState;

/** A grid's rows, where a row scrolled off is bound again to another item with the same view. */
@RunWith(RobolectricTestRunner.class)
public class ItemListAdapterTest {

    @After
    public void tearDown() {
        AppState.reset();
    }

    private static ListItem item(String title) {
        // Builds a minimal item: the title repeated in two text arguments, every other argument
        // null or zero.
        return new ListItem(null, title, null, null, null, 0, title, title, null);
    }

    private final ListItem first = item("first");
    private final ListItem second = item("second");

    /** Binds the first item, hands its row over to the second item and returns the row. */
    private View recycleFirstRowForSecond(boolean firstChecked) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The click callback only returns Unit.INSTANCE, so just the adapter's own checkbox
        // handling is exercised.
        ItemListAdapter adapter = new ItemListAdapter(activity, R.layout.gridview_item, item -> Unit.INSTANCE, null);
        adapter.addAll(first, second);
        FrameLayout parent = new FrameLayout(activity);
        View row = adapter.getView(0, null, parent);
        first.holder.checkBox.setChecked(firstChecked);
        // Passing the earlier row as convertView makes the adapter reuse it for item 1.
        return adapter.getView(1, row, parent);
    }

    @Test
    public void aRecycledRowShowsTheNewItemUnchecked() {
        recycleFirstRowForSecond(true);
        assertFalse(second.holder.checkBox.isChecked());
    }

    @Test
    public void anItemKeepsItsStateWhenItsRowIsCheckedForAnother() {
        recycleFirstRowForSecond(false);
        second.holder.checkBox.performClick();
        assertTrue(second.isChecked());
        assertFalse(first.isChecked());
    }
}
