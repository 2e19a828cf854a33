/*
 * Drives one Ignite promo: it checks the model, builds an IgniteController on demand whose web
 * controller loads the promo page, and turns that controller's events into observer notifications
 * and flow failures. The controller is built with this promo as its listener, so the controller's
 * relayed callbacks arrive back in onPreloaded, onFailed, onShown and onCancel here. The
 * IgniteState holds the model, the preloaded flag and the load start time, which startLoad,
 * onPreloaded, onCancel and onFailed share. resetState drops the controller so the next startLoad
 * builds a fresh one.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.flow.FlowSession;
import com.fyber.inneractive.sdk.flow.promo.PromoManager;
import com.fyber.inneractive.sdk.flow.promo.controller.webview.PromoWebViewClient;
import com.fyber.inneractive.sdk.flow.promo.ignite.controller.IgniteController;
import com.fyber.inneractive.sdk.flow.promo.ignite.controller.IgniteEventListener;
import com.fyber.inneractive.sdk.flow.promo.ignite.controller.IgniteWebController;
import com.fyber.inneractive.sdk.flow.promo.ignite.controller.webview.IgniteWebViewCallback;
import com.fyber.inneractive.sdk.flow.promo.ignite.model.IgniteModel;
import com.fyber.inneractive.sdk.flow.promo.observer.PromoEvent;
import com.fyber.inneractive.sdk.flow.promo.observer.PromoSource;
import com.fyber.inneractive.sdk.ignite.IgniteError;
import com.fyber.inneractive.sdk.network.FailureReason;
import com.fyber.inneractive.sdk.response.AdResponse;
import com.fyber.inneractive.sdk.util.EmptyChecks;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.StringUtils;
import com.fyber.inneractive.sdk.util.ThreadPools;

public final class IgnitePromo extends PromoManager implements IgniteEventListener, IgnitePromoCallback {
	public static final String LOG_TAG = IAlog.getTag(IgnitePromo.class);
	public final IgniteState state;
	public final FlowSession flowListener;
	/**
	 * Passed unchanged to each IgniteController that startLoad creates.
	 */
	public final long loadTimeoutMs;
	public String statusMessage;

	public IgnitePromo(IgniteModel igniteModel, AdResponse adResponse, InneractiveAdRequest inneractiveAdRequest, FlowSession flowSession, long timeoutMs) {
		super(inneractiveAdRequest, adResponse);
		state = new IgniteState(igniteModel);
		flowListener = flowSession;
		promoUrl = igniteModel.promoUrl;
		loadTimeoutMs = timeoutMs;
	}

	@Override
	public final void onPreloaded() {
		state.preloaded = true;

		// Elapsed time is computed only when startLoad recorded a start, otherwise 0 is logged; a
		// start at 1000 and a call at 1350 logs 350 ms.
		long loadTimeMS = state.loadStartMs > 0L ? System.currentTimeMillis() - state.loadStartMs : 0;

		IAlog.debug("%s: webpage preloaded successfully in %d ms", LOG_TAG, loadTimeMS);
	}

	@Override
	public final void onShown() {
		// Showing marks the promo clicked, so the event built next carries clicked as true.
		clicked = true;
		PromoEvent event = createState();
		IAlog.debug("PromoManager: notifyObservers: %s isShown: %s isClicked: %s", event.source, event.shown, event.clicked);
		notifyObservers(event);
	}

	@Override
	public final void onCancel() {
		state.preloaded = false;
		// Observers learn of the cancel on the main thread through CancelNotifier rather than on
		// the calling thread.
		ThreadPools.mainHandler.post(new CancelNotifier(this));
	}

	@Override
	public final PromoEvent createState() {
		// The event carries controller readiness as its shown flag, the current clicked flag, the
		// IGNITE source and the value 1; PromoJsInterface sends the same shape with 2 after
		// launching the app.
		return new PromoEvent(this.isControllerReady(), this.clicked, PromoSource.IGNITE, 1);
	}

	@Override
	public final void resetState() {
		// Resetting the web controller and clearing the field makes startLoad build a new
		// controller next time; with no controller this does nothing.
		if(this.controller != null) {
			((IgniteController) this.controller).webController.asyncReset();
			this.controller = null;
		}
	}

	public final void startLoad() {
        IgniteModel igniteModel = state.model;
        // Activity name and bundle id must pass StringUtils.isValid while install and promo URLs
        // only need to be non-empty; any miss reports INVALID_IGNITE_PROMO_MODEL as a page-load
        // failure without creating a controller.
        if (StringUtils.isValid(igniteModel.activityName) && StringUtils.isValid(igniteModel.bundleId) && EmptyChecks.isNotEmpty(igniteModel.installUrl) && EmptyChecks.isNotEmpty(igniteModel.promoUrl)) {
            // Stamped before loading so onPreloaded can compute the load time.
            state.loadStartMs = System.currentTimeMillis();
            if (this.controller == null) {
                controller = new IgniteController(state.model, this, this, flowListener, loadTimeoutMs);
                IgniteWebController webController = ((IgniteController) controller).webController;
                // Only a newly built controller gets these back-references, letting the web
                // controller and its client call this promo directly.
                webController.promoCallback = this;
                PromoWebViewClient webViewClient = webController.webViewClient;
                if (webViewClient instanceof IgniteWebViewCallback) {
                    ((IgniteWebViewCallback) webViewClient).promo = this;
                }
            }
            // An existing controller is reused and simply asked to load again.
            if (controller != null) {
                ((IgniteController) controller).webController.load();
            }
        } else {
            String errorMessage = IgniteError.INVALID_IGNITE_PROMO_MODEL.value();
            onFailed(FailureReason.IGNITE_FLOW_FAILED_TO_LOAD_WEBPAGE, errorMessage, state.model.promoUrl);
        }
    }

	@Override
	public final void onFailed(FailureReason reason, String error, String htmlDetails) {
		// A failure clears preloaded; the flow listener is told only when both the session and its
		// listener exist, and onFlowFailure receives htmlDetails before error, the reverse of this
		// method's parameter order.
		state.preloaded = false;

		if (flowListener != null && flowListener.listener != null) {
			flowListener.listener.onFlowFailure(reason, htmlDetails, error, state.model.appInfo);
		}
	}
}
