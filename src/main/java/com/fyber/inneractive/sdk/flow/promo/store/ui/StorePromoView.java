/*
 * Presents a promo web view as a bottom-aligned panel inside an inflated full-screen container
 * that starts hidden. Construction loads the appear and disappear animations, reads the panel
 * height ratio from remote config and registers a ConfigChangeReceiver on the application context.
 * That receiver calls updateLayout on each configuration change, which resizes the panel whenever
 * the orientation differs from the last one applied. isShowing reports whether the content is
 * attached and the container is visible.
 */
package com.fyber.inneractive.sdk.flow.promo.store.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.fyber.inneractive.sdk.R;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.flow.promo.PromoManager;
import com.fyber.inneractive.sdk.flow.promo.PromoWebView;
import com.fyber.inneractive.sdk.util.AppContext;

/**
 * A store promo ad presenter
 */
public final class StorePromoView {

    public final Animation appearAnim;
    public final StorePromoAnimationListener animationListener = new StorePromoAnimationListener(this);
    public final float heightRatio;
    public final Animation disappearAnim;

    public PromoManager listener;
    /**
     * -1 matches no orientation value, so the first updateLayout call always applies a height.
     */
    public int lastOrientation = -1;
    public ViewGroup container;
    public View contentView;
    public ConfigChangeReceiver receiver;

    public StorePromoView(Context context, PromoWebView promoView,
                          PromoManager revealListener) {
        contentView = promoView;
        appearAnim = AnimationUtils.loadAnimation(context, R.anim.store_promo_appear_anim);
        disappearAnim = AnimationUtils.loadAnimation(context, R.anim.store_promo_disappear_anim);
        float defaultRatio = 0.7f;
        // The default is passed as text so that a missing key parses back to 0.7.
        String ratioSetting = IAConfigManager.instance.remoteConfig.features.getString("dtx_store_promo_height", Float.toString(defaultRatio));
        try {
            defaultRatio = Float.parseFloat(ratioSetting);
        } catch (Throwable e) {
            // Couldn't parse ratio setting
        }
        // Clamped so the panel never goes below 0.7 of screen height in portrait: "0.5" gives 0.7,
        // "0.85" stays 0.85, and an unparsable value falls back to 0.7.
        heightRatio = Math.max(defaultRatio, 0.7f);
        listener = revealListener;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so full-size layout params are set explicitly below.
        container = (ViewGroup) inflater.inflate(R.layout.dt_store_promo_layout, null);
        container.setOnClickListener(null);
        int bgColor = context.getResources().getColor(R.color.dtx_store_promo_bg_fade);
        container.setBackgroundColor(bgColor);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the container fills its parent, while the
        // content wraps its height and sits at the bottom.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        RelativeLayout.LayoutParams promoParams = new RelativeLayout.LayoutParams(-1, -2);
        promoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(promoParams);
        container.setVisibility(View.GONE);
        if (container != null) {
            container.setLayoutParams(params);
            container.addView(contentView);
        }
        if (receiver == null) {
            receiver = new ConfigChangeReceiver(this);
            AppContext.context.registerReceiver(receiver, new IntentFilter(
                    "android.intent.action.CONFIGURATION_CHANGED"));
        }
    }

    public final boolean isShowing() {
        if (container != null && contentView != null && contentView.getParent() != null && container.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public final void updateLayout() {
        int currOrientation = AppContext.getOrientation();
        if (currOrientation != lastOrientation && contentView != null) {
            ViewGroup.LayoutParams tmpParams = contentView.getLayoutParams();
            if (tmpParams != null) {
                // The orientation is recorded only when params exist, so a view without params is
                // retried on the next call.
                lastOrientation = currOrientation;
                tmpParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                if (lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    tmpParams.height = AppContext.getLandscapeHeight();
                } else {
                    // Portrait height is the screen height times the ratio; for example, 1920 ×
                    // 0.7 gives 1344.
                    tmpParams.height = (int) (AppContext.getScreenHeight() * heightRatio);
                }
                contentView.setLayoutParams(tmpParams);
            }
        }
    }
}
