/*
 * Reports a successful cancel to the page at most once, using the asyncCancelCalled flag it shares
 * with CancelChain.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

public final class CancelRunnable implements Runnable {
	public final IgniteWebController controller;

	public CancelRunnable(IgniteWebController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// Losing the compareAndSet means a result was already sent, so cancelInProgress is left to
		// whoever sent it.
		if (controller.asyncCancelCalled.compareAndSet(false, true)) {
			controller.asyncEvaluateJs("onCancelResult(true);");
			controller.cancelInProgress.set(false);
		}
	}
}
