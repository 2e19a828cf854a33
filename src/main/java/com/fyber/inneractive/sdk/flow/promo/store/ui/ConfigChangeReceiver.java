/*
 * Broadcast receiver that passes device configuration changes on to a StorePromoView so it can
 * resize.
 */
package com.fyber.inneractive.sdk.flow.promo.store.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Handles configuration changes (rotation of the device) that affect the store promo's dimensions
 */
public final class ConfigChangeReceiver extends BroadcastReceiver {

    /**
     * Weak so that the registered receiver does not keep the view alive; once the view is
     * collected, broadcasts are ignored.
     */
    public final WeakReference viewRef;

    public ConfigChangeReceiver(StorePromoView promoView) {
        this.viewRef = new WeakReference<>(promoView);
    }

    @Override
    public final void onReceive(Context c, Intent i) {
        StorePromoView view = (StorePromoView) this.viewRef.get();
        if (view != null) {
            view.updateLayout();
        }
    }
}
