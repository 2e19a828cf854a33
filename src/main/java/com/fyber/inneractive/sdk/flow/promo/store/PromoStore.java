/*
 * Runs the store-page promo for one VAST ad. It loads resources through a PromoResourceLoader that
 * calls back into this class, and records the ad's template URL as promoUrl. The first time the
 * promo is shown, it sends one impression event with the screenshot count and template URL.
 * release marks the instance destroyed and cancels pending loads. resetState tears down the
 * current StorePromoController's views, receiver and page controller, then drops the controller.
 */
package com.fyber.inneractive.sdk.flow.promo.store;

import android.view.View;
import android.view.ViewGroup;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.flow.promo.PromoManager;
import com.fyber.inneractive.sdk.flow.promo.controller.PromoController;
import com.fyber.inneractive.sdk.flow.promo.observer.PromoEvent;
import com.fyber.inneractive.sdk.flow.promo.observer.PromoSource;
import com.fyber.inneractive.sdk.flow.promo.store.controller.StorePageController;
import com.fyber.inneractive.sdk.flow.promo.store.controller.StorePromoController;
import com.fyber.inneractive.sdk.flow.promo.store.loader.LoaderHost;
import com.fyber.inneractive.sdk.flow.promo.store.loader.PromoResourceLoader;
import com.fyber.inneractive.sdk.flow.promo.store.ui.ConfigChangeReceiver;
import com.fyber.inneractive.sdk.flow.promo.store.ui.StorePromoView;
import com.fyber.inneractive.sdk.model.vast.VastAd;
import com.fyber.inneractive.sdk.network.FlowEventReport;
import com.fyber.inneractive.sdk.network.FlowEventType;
import com.fyber.inneractive.sdk.response.AdResponse;
import com.fyber.inneractive.sdk.util.AppContext;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class PromoStore extends PromoManager implements LoaderHost {

    public static final String TAG = IAlog.getTag(PromoStore.class);

    public final PromoResourceLoader resourceLoader;
    /**
     * Sent as the screenshots parameter of the impression event; starts at 0.
     */
    public int screenshotCount = 0;
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * compareAndSet from false to true succeeds only once, so each instance sends at most one
     * impression.
     */
    public final AtomicBoolean impressionSent = new AtomicBoolean(false);

    public PromoStore(VastAd vastAd, AdResponse adResponse, InneractiveAdRequest adRequest) {
        super(adRequest, adResponse);
        resourceLoader = new PromoResourceLoader(vastAd, this);
        promoUrl = vastAd.templateUrl;
    }

    @Override
    public final void onPromoShown(boolean isShowing) {
        // The base class handles the show state before the impression check.
        super.onPromoShown(isShowing);

        // Example: a first call with true sends the event, a second call with true fails the
        // compareAndSet, and a call with false sends nothing and does not reset the flag.
        if (isShowing && impressionSent.compareAndSet(false, true)) {

            JSONObject params = new JSONObject();
            Integer screenshotCount = PromoStore.this.screenshotCount;
            try {
                // If a put fails, it is only logged, and the next parameter is still tried.
                params.put("screenshots", screenshotCount);
            } catch (Exception e) {
                IAlog.warn("Got exception adding param to json object: %s, %s", "screenshots", screenshotCount);
            }
            FlowEventReport error = new FlowEventReport(FlowEventType.VAST_EVENT_SP_IMPRESSION, adRequest, adResponse);
            String promoUrl = PromoStore.this.promoUrl;
            try {
                params.put("templateURL", promoUrl);
            } catch (Exception e) {
                IAlog.warn("Got exception adding param to json object: %s, %s", "templateURL", promoUrl);
            }

            // Both parameters travel in a single JSON object appended to the report's extraData
            // before it is sent.
            error.extraData.put(params);
            error.send((String) null);
        }
    }

    @Override
    public final PromoEvent createState() {
        // The store promo reports kind 1, with closeable from isControllerReady() and autoClose
        // from clicked.
        return new PromoEvent(isControllerReady(), clicked, PromoSource.STORE, 1);
    }

    @Override
    public final void release() {
        // Repeated calls leave destroyed true.
        destroyed.compareAndSet(false, true);
        // Pending requests are cancelled before the base release, and the loader is cleared after
        // it.
        resourceLoader.releaseRequests();
        super.release();
        loader = null;
    }

    @Override
    public final void resetState() {
        PromoController currentController = controller;
        if (currentController != null) {
            // Any controller here must be a StorePromoController, since another type would make
            // this cast throw ClassCastException.
            StorePromoController storeController = (StorePromoController) currentController;
            StorePromoView promoView = storeController.promoView;
            if (promoView != null) {
                // The hide animation and its listener are attached, and the content is set to
                // GONE, only when both the container and the content exist.
                if (promoView.container != null && promoView.contentView != null) {
                    promoView.hideAnimation.setAnimationListener(promoView.hideAnimationListener);
                    promoView.contentView.setAnimation(promoView.hideAnimation);
                    promoView.contentView.setVisibility(View.GONE);
                }
                View contentView = promoView.contentView;
                if (contentView != null) {
                    contentView.setAnimation(null);
                    StringUtils.removeFromParent(promoView.contentView);
                }
                ViewGroup container = promoView.container;
                if (container != null) {
                    // Removes the container's children without requesting a layout pass, then
                    // detaches the container itself.
                    container.removeAllViewsInLayout();
                    StringUtils.removeFromParent(promoView.container);
                }
                promoView.contentView = null;
                promoView.container = null;
                ConfigChangeReceiver receiver = promoView.configChangeReceiver;
                if (receiver != null) {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered. Any exception is swallowed so the teardown goes on.
                    try {
                        AppContext.context.unregisterReceiver(receiver);
                    } catch (Exception e) {
                    }
                    promoView.configChangeReceiver.listeners.clear();
                    promoView.configChangeReceiver = null;
                }
                promoView.listener = null;
                storeController.promoView = null;
            }
            StorePageController pageController = storeController.pageController;
            if (pageController != null) {
                // The page controller is destroyed before its reference is dropped.
                pageController.destroy();
                storeController.pageController = null;
            }
            storeController.listener = null;
            storeController.webView = null;
            storeController.storeModel = null;
            storeController.hostView = null;
            // With controller null, a repeated resetState does nothing.
            controller = null;
        }
    }
}
