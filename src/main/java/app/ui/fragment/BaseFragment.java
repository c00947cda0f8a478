package app.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.counter.InstanceCounter;
import async.Listeners;
import startup.StartupState;

import dagger.android.DispatchingAndroidInjector;

import java.util.ArrayList;
import java.util.Objects;

import reflection.h;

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
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public final void onResume() {
		super.onResume();
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public void onStart() {
		super.onStart();
		E();
	}

	@Override
	public void onStop() {
		super.onStop();
		F();
	}

	/**
	 * Runs on every start: the grid screens build and attach here.
	 */
	public void E() {
		ArrayList arrayList = Listeners.list;
	}

	public void F() {
		ArrayList arrayList = Listeners.list;
	}

	// Short names the screens use for the Fragment accessors.
	public final FragmentActivity I() {
		return requireActivity();
	}

	public final Context J() {
		return requireContext();
	}

	public final Context h() {
		return requireContext();
	}

	public final Context j() {
		return getContext();
	}

	public final Resources m() {
		return getResources();
	}

	/**
	 * Provides the name part of instanceTag.
	 */
	public abstract String getTagName();

	@Override
	public final void onAttach(Context context) {
		h.e(context, "context");
		super.onAttach(context);
		String tagName = getTagName();
		StartupState.reset();
		Thread.currentThread();
		// tag is the name followed by a running instance number
		InstanceCounter.count = Long.valueOf(InstanceCounter.count.longValue() + 1);
		this.instanceTag = tagName + "(" + InstanceCounter.count + ")";
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Objects.toString(bundle);
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		h.e(layoutInflater, "inflater");
		ArrayList arrayList = Listeners.list;
		return null;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		ArrayList arrayList = Listeners.list;
	}
}
