/*
 * Task that, when run, fails the web controller with the LOAD_WEBPAGE_TIMEOUT error message.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

import com.fyber.inneractive.sdk.ignite.IgniteError;

public final class LoadTimeoutRunnable implements Runnable {
	public final IgniteWebController controller;

	public LoadTimeoutRunnable(IgniteWebController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.failWith(IgniteError.LOAD_WEBPAGE_TIMEOUT.value());
	}
}
