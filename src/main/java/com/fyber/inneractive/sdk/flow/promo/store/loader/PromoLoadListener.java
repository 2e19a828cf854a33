/*
 * Callback extending PromoListener that receives the loaded PromoWebView together with its
 * PromoModel once a promo is ready.
 */
package com.fyber.inneractive.sdk.flow.promo.store.loader;

import com.fyber.inneractive.sdk.flow.promo.PromoWebView;
import com.fyber.inneractive.sdk.flow.promo.controller.listener.PromoListener;
import com.fyber.inneractive.sdk.flow.promo.store.model.PromoModel;

public interface PromoLoadListener extends PromoListener {
    void onPromoLoaded(PromoWebView webView, PromoModel model);
}
