/*
 * Reconnect listener for the cancel path: on a() it retries cancelInstall on the web controller,
 * and on a(String) it only logs the error.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

import com.welsavel.ignite.authenticator.listeners.internal.a_2;
import com.fyber.inneractive.sdk.util.IAlog;

public final class CancelReconnectListener implements a_2{
	public final IgniteWebController controller;
	/**
	 * Fixed at null; this is the reason passed to the retried cancelInstall.
	 */
	public final String cancelReason = null;

	public CancelReconnectListener(IgniteWebController controller) {this.controller = controller;}

	@Override
	public final void a() {
		IAlog.debug("%s: onCancelError: onReconnectSuccess", IgniteWebController.LOG_TAG);
		controller.cancelInstall(false, cancelReason);
	}

	@Override
	public final void a(String error) {
		IAlog.debug("%s: onCancelError: onReconnectFailed: error: %s", IgniteWebController.LOG_TAG, error);
	}
}
