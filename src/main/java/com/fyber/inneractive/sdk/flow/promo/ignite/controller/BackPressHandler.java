/*
 * Back-press listener that closes a shown Ignite promo and consumes the press, or lets the press
 * pass when nothing is shown.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

import com.fyber.inneractive.sdk.util.backpresshandler.BackPressListener;

public final class BackPressHandler implements BackPressListener {
	public final IgniteWebController controller;

	public BackPressHandler(IgniteWebController igniteWebController) {
		controller = igniteWebController;
	}

	@Override
	public final boolean handleBackPress() {
		// Returning false when nothing is shown lets the back press go on to other handlers.
		if (controller.loadState.shown.get()) {
			controller.dismissHandler.dismiss();

			// After dismissing, the holder's web controller has its load state reset and is marked
			// invisible, the same teardown the page's close and back buttons perform.
			if(controller.controllerHolder != null) {
				controller.controllerHolder.controller.webController.loadState.reset();
				controller.controllerHolder.controller.webController.visible.set(false);
			}
			return true;
		}
		return false;
	}
}
