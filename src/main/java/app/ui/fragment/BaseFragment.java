package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.counter.InstanceCounter;
import app.listener.Listeners;
import app.startup.StartupInitializer;

import java.util.ArrayList;
import java.util.Objects;

import reflection.h;

public abstract class BaseFragment extends h3.a_2 {
	/**
	 * Stays empty until u runs.
	 */
	public String instanceTag = "";

	@Override
	public final void B() {
		this.L = true;
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public final void C() {
		this.L = true;
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public void E() {
		this.L = true;
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public void F() {
		this.L = true;
		ArrayList arrayList = Listeners.list;
	}

	/**
	 * Provides the name part of instanceTag.
	 */
	public abstract String getTagName();

	@Override
	public final void u(Context context) {
		h.e(context, "context");
		super.u(context);
		String tagName = getTagName();
		StartupInitializer.initialize();
		Thread.currentThread();
		// tag is the name followed by a running instance number
		InstanceCounter.count = Long.valueOf(InstanceCounter.count.longValue() + 1);
		this.instanceTag = tagName + "(" + InstanceCounter.count + ")";
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public final void v(Bundle bundle) {
		super.v(bundle);
		Objects.toString(bundle);
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public View w(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		h.e(layoutInflater, "inflater");
		ArrayList arrayList = Listeners.list;
		return null;
	}

	@Override
	public final void x() {
		this.L = true;
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public final void y() {
		this.L = true;
		ArrayList arrayList = Listeners.list;
	}

	@Override
	public final void z() {
		this.L = true;
		ArrayList arrayList = Listeners.list;
	}
}
