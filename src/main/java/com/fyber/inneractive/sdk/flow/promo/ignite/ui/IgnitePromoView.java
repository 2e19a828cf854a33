/*
 * Controls one Ignite promo shown inside an InsetsAwareView. dismiss hands removal to a delayed
 * IgniteDismissTask, and animateIn asks the page's script to run its entry animation, both on the
 * main thread.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.ui;

import com.fyber.inneractive.sdk.flow.promo.PromoManager;
import com.fyber.inneractive.sdk.flow.promo.ignite.IgnitePromo;
import com.fyber.inneractive.sdk.flow.promo.ignite.InsetsAwareView;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.JsInjector;
import com.fyber.inneractive.sdk.util.ThreadPools;

import java.util.concurrent.atomic.AtomicBoolean;

public final class IgnitePromoView {

    public final InsetsAwareView host;

    public final AtomicBoolean isShowing = new AtomicBoolean(false);
    /**
     * Holds the posted IgniteDismissTask until it runs and clears this field; volatile so another
     * thread reading it sees the latest task or null.
     */
    public volatile Runnable pendingDismiss = null;

    /**
     * Read by IgniteDismissTask when it runs, so the promo in this field at that moment is the one
     * notified.
     */
    public PromoManager promoListener;

    /**
     * Constructor
     *
     * @param host  Host view to show promo in
     * @param content The promo notified when the view is dismissed.
     */
    public IgnitePromoView(InsetsAwareView host, IgnitePromo content) {
        this.host = host;
        promoListener = content;
    }

    public final void dismiss() {
        // Only a showing view is dismissed. The flag is cleared at once, so a second call before
        // the task runs just logs the warning.
        if (this.isShowing.get()) {
            this.isShowing.set(false);
            pendingDismiss = new IgniteDismissTask(this);
            ThreadPools.mainHandler.postDelayed(pendingDismiss, 150);
        } else {
            IAlog.warn("IgniteStorePromoView: dismiss: not showing");
        }
    }

    public final void animateIn() {
        ThreadPools.mainHandler.post(() -> {
            // The script calls animateModalIn only if the page defines it as a function. An
            // injection exception is logged at debug level and dropped.
            try {
                JsInjector.inject(host, "if(typeof animateModalIn === 'function') { animateModalIn(); }");
            } catch (Exception e) {
                IAlog.debug("IgniteStorePromoView: failed to inject JS");
            }
        });
    }
}
