/*
 * Configures the DFU base service so its notification opens DfuNotificationActivity and debug mode
 * stays off.
 */
package com.solnorio.wearables.tmnotify.firmwareupdate.dfu;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
	@Override
	public final Class getNotificationTarget() {
		return DfuNotificationActivity.class;
	}

	@Override
	public final boolean isDebug() {
		return false;
	}
}
