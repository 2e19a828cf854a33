/*
 * Task that, when run, asks the web controller's installer to reconnect with the given a_2
 * listener, an interface that both ReconnectListener and CancelReconnectListener implement.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

import com.welsavel.ignite.authenticator.listeners.internal.a_2;

public final class RegisterListenerRunnable implements Runnable {
	public final IgniteWebController controller;
	public final a_2 installListener;

	public RegisterListenerRunnable(IgniteWebController controller, a_2 installListener) {
		this.controller = controller;
		this.installListener = installListener;
	}

	@Override
	public final void run() {
		controller.installer.reconnect(installListener);
	}
}
