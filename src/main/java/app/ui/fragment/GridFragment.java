package app.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.internal.measurement.I1_2;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import app.list.DeviceView;
import app.list.ItemCallback;

import reflection.h;

public abstract class GridFragment<P extends ItemCallback, V extends DeviceView> extends PresenterFragment<P, V> {
	public I1_2 binding;

	@Override
	public void E() {
		super.E();
		// Reapplied on every E from MainActivity's orientation. The cast fails if I() returns any
		// other activity.
		updateColumns(((MainActivity) I()).orientation);
	}

	public final I1_2 getBinding() {
		I1_2 i1_2 = this.binding;
		if (i1_2 != null) {
			return i1_2;
		}
		// binding is set only in w, so this method does not return normally before w has run.
		h.h("b");
		throw null;
	}

	// two columns in landscape, one otherwise
	public void updateColumns(int i) {
		if (i == 2) {
			((GridView) getBinding().l).setNumColumns(2);
		} else {
			((GridView) getBinding().l).setNumColumns(1);
		}
		// Called after every update, even when the column count did not change.
		onColumnsUpdated();
	}

	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		h.e(configuration, "newConfig");
		updateColumns(configuration.orientation);
		this.L = true;
	}

	@Override
	public View w(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		h.e(layoutInflater, "inflater");
		LayoutInflater inflater = this.S;
		if (inflater == null) {
			inflater = A(null);
			this.S = inflater;
		}
		// grid layout resource
		View inflate = inflater.inflate(2131492913, viewGroup, false);
		if (inflate != null) {
			GridView gridView = (GridView) inflate;
			// binding must be set before getBinding on the next line, or that call does not
			// return.
			this.binding = new I1_2(gridView, 8, gridView);
			GridView root = (GridView) getBinding().k;
			h.d(root, "getRoot(...)");
			return root;
		}
		// Reached only when inflate returns null.
		throw new NullPointerException("rootView");
	}

	public abstract void onColumnsUpdated();
}
