/*
 * Check that, when run, reports INSTALL_STALLED for the controller's bundle id if an install is
 * still running and no cancel is under way.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

import com.fyber.inneractive.sdk.ignite.IgniteError;
import com.fyber.inneractive.sdk.util.IAlog;

public final class StallWatchdog implements Runnable {
	public final IgniteWebController controller;

	public StallWatchdog(IgniteWebController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// If the install is no longer running or a cancel is in progress, nothing is reported.
		if (controller.installing.get() && !controller.cancelInProgress.get()) {
			IAlog.debug("%s : install stalled - no progress for %d msec", IgniteWebController.LOG_TAG, 20000L);
			controller.reportFailure(this.controller.bundleId, IgniteError.INSTALL_STALLED.value(), null);
		}
	}

}
