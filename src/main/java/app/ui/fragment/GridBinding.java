/*
 * Holds the root and the grid as given to the constructor; getRoot returns the root and callers
 * reach the grid's contents through gridView.
 */
package app.ui.fragment;

import android.widget.GridView;

/**
 * View binding of the grid layout (R.layout.fragment_grid): its root is the grid itself.
 */
public final class GridBinding {
	private final GridView rootView;
	public final GridView gridView;

	public GridBinding(GridView rootView, GridView gridView) {
		this.rootView = rootView;
		this.gridView = gridView;
	}

	public GridView getRoot() {
		return rootView;
	}
}
