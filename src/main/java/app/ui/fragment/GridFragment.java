/*
 * Base for screens that show a single GridView whose column count follows the screen orientation.
 * onCreateView inflates the grid layout and stores it in the binding. On each start, and on each
 * configuration change, updateColumns sets two columns for landscape and one otherwise. After
 * every such change it calls the subclass's onColumnsUpdated. The start path reads the orientation
 * from MainActivity, while the configuration path uses the new Configuration directly.
 */
package app.ui.fragment;

import com.solnorio.wearables.tmnotify.R;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import app.list.DeviceView;
import app.list.ItemCallback;

import kotlin.jvm.internal.Intrinsics;

public abstract class GridFragment<P extends ItemCallback, V extends DeviceView> extends PresenterFragment<P, V> {
	public GridBinding binding;

	@Override
	public void onScreenStart() {
		// The parent hook runs first, so the presenter receives the view contract before the
		// columns change.
		super.onScreenStart();
		// Reapplied on every start from MainActivity's orientation. The cast fails if requireActivity() returns any
		// other activity.
		updateColumns(((MainActivity) requireActivity()).orientation);
	}

	public final GridBinding getBinding() {
		GridBinding gridBinding = this.binding;
		if (gridBinding != null) {
			return gridBinding;
		}
		// binding is set only in onCreateView, so this method does not return normally before onCreateView has run.
		Intrinsics.throwUninitializedPropertyAccessException("b");
		throw null;
	}

	// two columns in landscape, one otherwise
	public void updateColumns(int orientation) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getBinding().gridView.setNumColumns(2);
		} else {
			getBinding().gridView.setNumColumns(1);
		}
		// Subclasses are notified only after the new column count is set on the grid.
		onColumnsUpdated();
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		Intrinsics.checkNotNullParameter(newConfig, "newConfig");
		super.onConfigurationChanged(newConfig);
		// Column updates here need the binding, so they rely on onCreateView having run.
		updateColumns(newConfig.orientation);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
		LayoutInflater inflater = getLayoutInflater();
		// grid layout resource
		View view = inflater.inflate(R.layout.fragment_grid, container, false);
		// A null inflation result ends in a NullPointerException named rootView, not a null view.
		if (view != null) {
			GridView gridView = (GridView) view;
			// The same GridView serves as both the root and the grid reference in the binding.
			this.binding = new GridBinding(gridView, gridView);
			GridView root = getBinding().getRoot();
			Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
			return root;
		}
		throw new NullPointerException("rootView");
	}

	public abstract void onColumnsUpdated();
}
