/*
 * Grid screen of languages. onScreenStart sets the title and builds a GridItemModel from two
 * string arrays, with a click handler bound to onItemClick. onScreenStop drops the model again, so
 * onColumnsUpdated refreshes only while the screen is started. The presenter reaches this fragment
 * through getViewContract.
 */
package app.languages;

import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.solnorio.wearables.tmnotify.R;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import app.list.DeviceView;
import app.list.GridItemModel;
import app.ui.NotifyEventHandler;
import app.ui.fragment.GridFragment;

/**
 * One row per language the app offers (arrays language_names and language_codes). A click
 * (NotifyEventHandler case 5) stores the row's language code under language_key and restarts
 * MainActivity in that language.
 */
public final class LanguagesFragment extends GridFragment<LanguagesPresenter, LanguagesFragment> implements DeviceView {
    public GridItemModel adapter;

    @Override
    public void onScreenStart() {
        super.onScreenStart();
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        MainActivity activity = (MainActivity) requireActivity();
        activity.setStatusText(getResources().getString(R.string.main_languages_title));

        String[] names = getResources().getStringArray(R.array.language_names);
        // Read by index alongside names, so both arrays must list the languages in the same order.
        String[] codes = getResources().getStringArray(R.array.language_codes);
        GridView gridView = getBinding().gridView;
        // names fills both the title and description slots; codes takes the slot where
        // MenuFragment passes its row keys. The nulls leave the icon slots and the two later
        // handlers empty.
        adapter = new GridItemModel(gridView, names, names, null, null, codes, activity,
                ContextCompat.getColor(requireContext(), R.color.overall_title_bg),
                new NotifyEventHandler(1, this, LanguagesFragment.class, "onItemClick",
                        "onItemClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 5),
                null, null, 0);
    }

    @Override
    public void onScreenStop() {
        super.onScreenStop();
        // Cleared so that a column change after the screen stops finds no model to refresh.
        adapter = null;
    }

    @Override
    public String getTagName() {
        return "LanguagesFragment";
    }

    @Override
    public DeviceView getViewContract() {
        // Returns this fragment itself, because LanguagesPresenter.onChanged casts the DeviceView
        // it receives to LanguagesFragment.
        return this;
    }

    @Override
    public void onColumnsUpdated() {
        // Read once into a local, so the null check and the call see the same reference.
        GridItemModel gridAdapter = adapter;
        if (gridAdapter != null) {
            gridAdapter.refreshView();
        }
    }
}
