/*
 * Shows the applications list inside the grid screen. Each time the screen starts, it sets the
 * activity title and builds a fresh GridItemModel. The model gets the title resources, the same
 * switch icon for every row, the event types and three handlers that call back into this fragment.
 * Stopping the screen drops the model. A column change while the screen is running redraws the
 * grid, and one that arrives after stop is ignored.
 */
package app.ui;

import com.solnorio.wearables.tmnotify.R;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import app.event.EventType;
import app.list.DeviceView;
import app.list.GridItemModel;
import app.ui.fragment.GridFragment;

/**
 * The applications list: one row per application event type. A row click opens the notification
 * editor for that type (NotifyEventHandler case 0); its check box enables or disables the type
 * (SettingsUpdateHandler cases 0 and 1).
 */
public final class ListFragment extends GridFragment<ListPresenter, ListFragment> implements DeviceView {
    /**
     * Passed to the grid model together with the application_titles array; changing the order or
     * count here changes what the model receives alongside those titles.
     */
    public static final EventType[] EVENT_TYPES = {
            EventType.FACEBOOK, EventType.MESSENGER, EventType.TWITTER, EventType.SKYPE, EventType.VIBER,
            EventType.SNAPCHAT, EventType.INSTAGRAM, EventType.WHATS_APP, EventType.WE_CHAT,
            EventType.OTHER_APPLICATION};

    /**
     * Null before the first start and after each stop; onColumnsUpdated checks for that.
     */
    public GridItemModel model;

    @Override
    public final String getTagName() {
        return "ListFragment";
    }

    @Override
    public final DeviceView getViewContract() {
        return this;
    }

    @Override
    public final void onScreenStart() {
        super.onScreenStart();
        // requireActivity throws when the fragment is detached, and the cast assumes the host is a
        // MainActivity; any other host fails with ClassCastException.
        MainActivity activity = (MainActivity) requireActivity();
        activity.setStatusText(getResources().getString(R.string.applications_title));
        String[] titles = getResources().getStringArray(R.array.application_titles);
        // Sized from the titles so every row gets an icon; all rows share the main_switch
        // drawable.
        Integer[] checkIcons = new Integer[titles.length];
        for (int i = 0; i < checkIcons.length; i++) {
            checkIcons[i] = R.drawable.main_switch;
        }
        // Rebuilt on every start rather than kept, so the model always uses this start's binding
        // and activity. The first handler routes row clicks to onItemClick, the second check box
        // changes to onCheckboxClick, and the third calls onPostPrepareView after a row view is
        // prepared.
        model = new GridItemModel(getBinding().gridView, titles, null, null, checkIcons, EVENT_TYPES,
                activity, null,
                new NotifyEventHandler(1, this, ListFragment.class, "onItemClick",
                        "onItemClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 0),
                new SettingsUpdateHandler(2, this, ListFragment.class, "onCheckboxClick",
                        "onCheckboxClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;Z)V", 0, 0),
                new SettingsUpdateHandler(2, this, ListFragment.class, "onPostPrepareView",
                        "onPostPrepareView(Landroid/view/View;Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 1),
                2048);
    }

    @Override
    public final void onScreenStop() {
        super.onScreenStop();
        // Releasing the model here means a later onColumnsUpdated does nothing until the next
        // start builds a new one.
        model = null;
    }

    @Override
    public final void onColumnsUpdated() {
        GridItemModel gridModel = model;
        if (gridModel != null) {
            gridModel.refreshView();
        }
    }
}
