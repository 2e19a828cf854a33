/*
 * Animation callback bound to a StorePromoView. When an animation finishes, it tears the promo
 * down: it detaches the content from the container, hides the container and tells the manager the
 * promo is no longer shown.
 */
package com.fyber.inneractive.sdk.flow.promo.store.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Handles hiding the store promo widget after the hiding animation runs to completion
 */

public final class StorePromoAnimationListener implements Animation.AnimationListener {

    public final StorePromoView promoView;

    public StorePromoAnimationListener(StorePromoView promoView) {
        this.promoView = promoView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    /**
     * Only the container steps are guarded by the null check; the listener call runs either way
     * and passes false to report the hidden state.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        StorePromoView promoView = this.promoView;
        ViewGroup container = promoView.container;
        if (container != null) {
            container.removeView(promoView.contentView);
            this.promoView.container.setAnimation(null);
            this.promoView.container.setVisibility(View.GONE);
        }
        if (this.promoView.listener != null) {
            this.promoView.listener.onPromoShown(false);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Purposely left blank
    }
}
