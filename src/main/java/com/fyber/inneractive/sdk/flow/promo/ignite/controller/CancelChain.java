/*
 * Delivers an install-cancel result to a weakly held web controller, at most once per controller,
 * and then forwards it along the chain.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

import java.lang.ref.WeakReference;

public final class CancelChain {

	public final WeakReference<IgniteWebController> reference;
	public final CancelChain next;

	public CancelChain(WeakReference<IgniteWebController> reference) {
		this.reference = reference;
		this.next = null;
	}

	public final void notifyCancelResult(boolean cancelResult) {
		IgniteWebController controller = reference.get();
		// A collected or released controller ends the delivery here, including forwarding to the
		// next link.
		if (controller != null && !controller.released) {
			// The asyncCancelCalled flag is shared with CancelRunnable, so the page gets
			// onCancelResult only once; only the winner of the compareAndSet clears
			// cancelInProgress.
			if (controller.asyncCancelCalled.compareAndSet(false, true)) {
				controller.asyncEvaluateJs("onCancelResult(" + cancelResult + ");");
				controller.cancelInProgress.set(false);
			}
			if (next != null) {
				next.notifyCancelResult(cancelResult);
			}
		}

	}
}
