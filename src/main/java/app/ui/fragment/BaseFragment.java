/*
 * Base Fragment that maps start and stop to the overridable hooks onScreenStart and onScreenStop,
 * which run after the framework's own handling. It also builds a per-instance tag when the
 * fragment attaches. The tag comes from getTagName plus a static counter shared by all instances.
 * That counter is incremented only after the main-thread assertion. Most other lifecycle overrides
 * are final pass-throughs, so subclasses customise behaviour through the hooks and onCreateView.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.counter.InstanceCounter;
import startup.MainThreadCheck;

import dagger.android.DispatchingAndroidInjector;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment {
	/**
	 * Set by the DI component factory when the fragment is built.
	 */
	public DispatchingAndroidInjector<Object> dependencies;

	/**
	 * Stays empty until onAttach runs.
	 */
	public String instanceTag = "";

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Because the hook runs after super.onStart, subclasses see a fully started fragment.
		onScreenStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		onScreenStop();
	}

	/**
	 * Runs on every start: the grid screens build and attach here.
	 */
	public void onScreenStart() {
	}

	public void onScreenStop() {
	}

	public abstract String getTagName();

	@Override
	public final void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		String tagName = getTagName();
		// The assertion runs before the shared counter is touched.
		MainThreadCheck.assertMainThread();
		// tag is the name followed by a running instance number
		InstanceCounter.count = Long.valueOf(InstanceCounter.count.longValue() + 1);
		// Example: a tag name of "Grid" with the counter going from 4 to 5 gives "Grid(5)".
		this.instanceTag = tagName + "(" + InstanceCounter.count + ")";
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Objects.toString(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
		// No view is created unless a subclass overrides this method.
		return null;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public final void onDetach() {
		super.onDetach();
	}
}
