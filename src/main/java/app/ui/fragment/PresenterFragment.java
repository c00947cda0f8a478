package app.ui.fragment;

import app.list.DeviceView;
import app.list.ItemCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * The presenter field must be assigned before E or F run, because both go through getPresenter.
 */
public abstract class PresenterFragment<P extends ItemCallback, V extends DeviceView> extends BaseFragment {
	public P presenter;

	@Override
	public void E() {
		super.E();
		// The presenter is told about the view contract on every E.
		getPresenter().onChanged(getViewContract());
	}

	@Override
	public void F() {
		super.F();
		getPresenter().onReset();
	}

	public final P getPresenter() {
		P itemCallback = this.presenter;
		if (itemCallback != null) {
			return itemCallback;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
		throw null;
	}

	public abstract DeviceView getViewContract();
}
