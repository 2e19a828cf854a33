/*
 * Runnable that finishes an IgnitePromoView dismissal. It detaches the host view, tells the promo
 * it is no longer shown, then clears the view's pendingDismiss reference.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.ui;

import com.fyber.inneractive.sdk.flow.promo.PromoManager;
import com.fyber.inneractive.sdk.flow.promo.ignite.InsetsAwareView;
import com.fyber.inneractive.sdk.util.StringUtils;

public final class IgniteDismissTask implements Runnable {
    public final IgnitePromoView view;

    public IgniteDismissTask(IgnitePromoView view) {
        this.view = view;
    }


    @Override
    public final void run() {
        // IgnitePromoView.dismiss posts this on the main handler, so it runs on that thread 150 ms
        // after the call.
        InsetsAwareView host = view.host;
        StringUtils.removeFromParent(host);

        PromoManager listener = view.promoListener;
        if (listener != null) {
            listener.onPromoShown(false);
        }
        view.pendingDismiss = null; // clear ref to the pending runnable once it's completed it's task

    }
}
