/*
 * Tracks downloads of a VastAd's promo resources and reports one outcome to its PromoStore host.
 * Every resource completion calls onResourceLoaded, which counts down the latch. The first error
 * cancels pending requests and reports failure. The success that drains the latch sorts the model
 * items, builds a PromoController unless the store is closed, and queues a LoadSuccessTask on the
 * background executor.
 */
package com.fyber.inneractive.sdk.flow.promo.store.loader;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.flow.promo.store.PromoStore;
import com.fyber.inneractive.sdk.flow.promo.store.controller.ControllerState;
import com.fyber.inneractive.sdk.flow.promo.store.controller.PromoController;
import com.fyber.inneractive.sdk.flow.promo.store.events.LoadError;
import com.fyber.inneractive.sdk.flow.promo.store.model.PromoModel;
import com.fyber.inneractive.sdk.model.vast.VastAd;
import com.fyber.inneractive.sdk.network.NetworkManager;
import com.fyber.inneractive.sdk.network.NetworkRequest;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.ThreadPools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

public final class PromoResourceLoader {
    public final VastAd ad;
    public final int resourceCount;
    public int completedCount = 0;
    /**
     * Requests still in flight; releaseRequests cancels them and empties the list, while a
     * successful load empties it without cancelling.
     */
    public final ArrayList pending = new ArrayList();
    public final LoaderHost listener;
    public final PromoModel model;
    /**
     * Must be assigned before the first onResourceLoaded call, since countDown runs
     * unconditionally; its count is how many successes complete the load.
     */
    public CountDownLatch latch;
    public boolean failed = false;
    /**
     * Set by the first reported outcome so that later callbacks report nothing.
     */
    public boolean finished = false;

    public PromoResourceLoader(VastAd vastAd, LoaderHost loaderHost) {
        this.ad = vastAd;
        this.resourceCount = vastAd.ads.size();
        this.listener = loaderHost;
        this.model = new PromoModel(vastAd);
    }

    // Called once per resource; the first error fails the load, the last success completes it.
    public final void onResourceLoaded(LoadError loadError, boolean hasError, String message, String details) {
        // Counted down before the finished check, so callbacks after a failure still drain the
        // latch.
        this.latch.countDown();
        if (!this.finished) {
            if (hasError) {
                this.finished = true;
                this.failed = true;
                releaseRequests();
                // A null or empty message gets generic text, and a null loadError becomes
                // DOWNLOAD_RESOURCE_ERROR.
                if (TextUtils.isEmpty(message)) {
                    message = "Something went wrong during promo's resources download";
                }
                LoaderHost loaderHost2 = this.listener;
                if (loaderHost2 != null) {
                    if (loadError == null) {
                        loadError = LoadError.DOWNLOAD_RESOURCE_ERROR;
                    }
                    ((PromoStore) loaderHost2).onPromoLoadFailed(loadError.name(), message, details);
                }
            } else if (this.latch.getCount() == 0 && !this.failed) {
                // Reached only by the call that drains the latch: with a count of 3, the first two
                // successes fall through and the third sees getCount 0.
                this.finished = true;
                Collections.sort(this.model.items);
                this.pending.clear();
                LoaderHost loaderHost = this.listener;
                if (loaderHost != null) {
                    PromoModel promoModel = this.model;
                    PromoStore promoStore = (PromoStore) loaderHost;
                    IAlog.debug("%s: onPromoLoadSucceed", PromoStore.TAG);
                    // A closed store gets no controller or success task, yet the load still counts
                    // as finished.
                    if (!promoStore.closed.get()) {
                        PromoController promoController = new PromoController(promoModel, promoStore, promoStore, promoStore, promoStore.listener, promoStore.context);
                        promoStore.controller = promoController;
                        promoStore.timestamp = promoModel.timestamp;
                        ControllerState controllerState = promoController.state;
                        // The success task is queued only when the controller exposes both a state
                        // and a load state.
                        if (controllerState != null) {
                            PromoLoadState promoLoadState = controllerState.loadState;
                            if (promoLoadState != null) {
                                StateHolder stateHolder = new StateHolder(promoLoadState);
                                ThreadPools.BACKGROUND_EXECUTOR.execute(new LoadSuccessTask(promoLoadState, stateHolder));
                            }
                        }
                    }
                }
            }
        }
    }

    // Cancels all requests still pending.
    public final void releaseRequests() {
        // Cancels each pending request, then empties the list so a repeated call does nothing.
        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            NetworkRequest networkRequest = (NetworkRequest) it.next();
            NetworkManager networkManager = IAConfigManager.INSTANCE.networkManager;
            String url = networkRequest.url;
            networkManager.getClass();
            networkRequest.cancel();
        }
        this.pending.clear();
    }
}
