/*
 * Owns an IgniteWebController built in its constructor and relays each IgniteEventListener
 * callback unchanged to the listener it was given, which IgnitePromo passes as itself. Readiness
 * means the web controller's load state reports the page as shown. The web controller receives a
 * ControllerRef to this object, which lets page handlers reach the listener and reset state.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

import com.fyber.inneractive.sdk.flow.FlowSession;
import com.fyber.inneractive.sdk.flow.promo.controller.PromoController;
import com.fyber.inneractive.sdk.flow.promo.controller.WebViewController;
import com.fyber.inneractive.sdk.flow.promo.ignite.IgnitePromo;
import com.fyber.inneractive.sdk.flow.promo.ignite.model.IgniteModel;
import com.fyber.inneractive.sdk.network.FailureReason;

public final class IgniteController extends PromoController implements IgniteEventListener {
	public final IgniteEventListener listener;
	public final IgniteWebController webController;

	public IgniteController(IgniteModel igniteModel, IgnitePromo listener, IgnitePromo promo, FlowSession flowSession, long timeoutMs) {

		this.listener = listener;
		// The listener is assigned first because the web controller receives this object and a
		// ControllerRef to it while it is being built.
		webController = new IgniteWebController(igniteModel, promo, this, new ControllerRef(this), flowSession, timeoutMs);
	}

	@Override
	public final void onPreloaded() {
		listener.onPreloaded();
	}

	@Override
	public final void onFailed(FailureReason reason, String message, String url) {
		listener.onFailed(reason, message, url);
	}

	@Override
	public final void onCancel() {
		listener.onCancel();
	}

	@Override
	public final void onShown() {
		listener.onShown();
	}

	@Override
	public final WebViewController getState() {
		return webController;
	}

	@Override
	public final boolean isReady() {
		return webController.loadState.shown.get();
	}

}
