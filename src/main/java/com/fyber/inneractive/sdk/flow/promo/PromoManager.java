/*
 * Tracks one promo's lifecycle for an ad request and response, turning loader results, shown
 * callbacks and errors into PromoEvent snapshots that are pushed to registered observers.
 * Subclasses supply resetState and createState. onResult and onPromoShown both update the clicked
 * flag first and then broadcast createState(), so each event is built after the flag changes.
 * Errors arriving through the PromoListener callback are reported as store-promo failures at most
 * once per StorePromo held in storePromo. release resets subclass state before dropping the
 * observers.
 */
package com.fyber.inneractive.sdk.flow.promo;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.flow.promo.controller.PromoController;
import com.fyber.inneractive.sdk.flow.promo.controller.listener.PromoListener;
import com.fyber.inneractive.sdk.flow.promo.observer.PromoEvent;
import com.fyber.inneractive.sdk.flow.promo.observer.PromoObserver;
import com.fyber.inneractive.sdk.flow.promo.store.StorePromo;
import com.fyber.inneractive.sdk.flow.promo.store.loader.ResultListener;
import com.fyber.inneractive.sdk.network.FailureReason;
import com.fyber.inneractive.sdk.network.events.EventReporter;
import com.fyber.inneractive.sdk.network.events.NetworkErrorCode;
import com.fyber.inneractive.sdk.response.AdResponse;
import com.fyber.inneractive.sdk.util.ErrorDetails;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public abstract class PromoManager implements ResultListener, PromoListener {
    public String promoUrl;
    public PromoController controller;
    public ResultListener loader;
    /**
     * Set true by onResult and cleared only when onPromoShown receives true, so a call with false
     * leaves an earlier click standing.
     */
    public boolean clicked = false;

    public final AdResponse adResponse;
    public final InneractiveAdRequest adRequest;

    public final CopyOnWriteArrayList<PromoObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Starts with a fresh StorePromo; reportStorePromoError swaps it to null, which marks the
     * failure as already reported.
     */
    public final AtomicReference<StorePromo> storePromo = new AtomicReference<>(new StorePromo());

    public PromoManager(InneractiveAdRequest inneractiveAdRequest, AdResponse adResponse) {
        this.adResponse = adResponse;
        adRequest = inneractiveAdRequest;
    }

    /**
     * The copy-on-write list iterates over a snapshot, so an observer may add or remove observers
     * inside onEvent without a ConcurrentModificationException.
     */
    public final void notifyObservers(PromoEvent promoEvent) {
        for (PromoObserver promoObserver : observers) {
            promoObserver.onEvent(promoEvent);
        }
    }

    public void release() {
        resetState();
        observers.clear();
    }

    public final boolean isControllerReady() {
        return controller != null && controller.isReady();
    }

    /**
     * Example: after onResult has set clicked to true, onPromoShown(true) clears it before the
     * state is rebuilt, while onPromoShown(false) rebuilds and broadcasts with clicked still true.
     */
    public void onPromoShown(boolean didReportPromoImpression) {
        if (didReportPromoImpression) {
            clicked = false;
        }
        PromoEvent promoEvent = createState();
        IAlog.debug("PromoManager: notifyObservers: %s isShown: %s isClicked: %s", promoEvent.url, promoEvent.shown, promoEvent.clicked);
        notifyObservers(promoEvent);
    }

    @Override
    public final void onError(NetworkErrorCode reason, String errorMessage, String failedUrl) {
        reportStorePromoError(reason.name(), errorMessage, failedUrl);
    }

    public final void reportStorePromoError(String reason, String errorMessage, String failedUrl) {
        IAlog.error("PromoManager: reportStorePromoError: %s, msg: %s", reason, errorMessage);
        // getAndSet(null) lets only the first of several repeated or racing errors through; later
        // calls find null and return without reporting, until something stores a new StorePromo.
        StorePromo storePromo = this.storePromo.getAndSet(null);
        if (storePromo == null) {
            return;
        }
        InneractiveAdRequest inneractiveAdRequest = this.adRequest;
        AdResponse adResponse = this.adResponse;
        HashMap hashMap = new HashMap(1);
        // A null or empty message or URL is left out of the extra data rather than sent as a blank
        // value.
        if (!TextUtils.isEmpty(errorMessage)) {
            hashMap.put("error", errorMessage);
        }
        if (!TextUtils.isEmpty(failedUrl)) {
            hashMap.put("failedURL", failedUrl);
        }
        EventReporter.report(FailureReason.ERROR_STORE_PROMO_FAILURE, reason, null, inneractiveAdRequest, adResponse, hashMap, null);
    }

    @Override // com.fyber.inneractive.sdk.flow.promo.store.loader.ResultListener
    public final void onResult(ErrorDetails DownloadListener) {
        // The flag is set before forwarding and before createState, so the published event sees
        // the click; the forwarded loader, when present, receives the same details.
        clicked = true;
        if (loader != null) {
            loader.onResult(DownloadListener);
        }
        PromoEvent promoEvent = createState();
        IAlog.debug("PromoManager: notifyObservers: %s isShown: %s isClicked: %s", promoEvent.url, promoEvent.shown, promoEvent.clicked);
        notifyObservers(promoEvent);
    }

    public abstract void resetState();

    public abstract PromoEvent createState();
}
