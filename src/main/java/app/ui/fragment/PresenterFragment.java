package app.ui.fragment;

import app.list.DeviceView;
import app.list.ItemCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * The presenter field must be assigned before onScreenStart or onScreenStop run, because both go through getPresenter.
 */
public abstract class PresenterFragment<P extends ItemCallback, V extends DeviceView> extends BaseFragment {
	public P presenter;

	@Override
	public void onScreenStart() {
		super.onScreenStart();
		// The presenter is told about the view contract on every onScreenStart.
		getPresenter().onChanged(getViewContract());
	}

	@Override
	public void onScreenStop() {
		super.onScreenStop();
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
