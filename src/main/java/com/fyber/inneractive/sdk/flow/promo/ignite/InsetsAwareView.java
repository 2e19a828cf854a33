/*
 * Promo web view that, from API 30 on, turns window insets into layout margins so its content sits
 * clear of navigation bars and display cutouts. enableWindowInsets registers the view as its own
 * insets listener and requests an insets pass, after which onApplyWindowInsets updates the
 * margins. Each touch event is handed to DetectTouchUtils before normal dispatch.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite;

import android.graphics.Insets;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.fyber.inneractive.sdk.flow.promo.PromoWebView;
import com.fyber.inneractive.sdk.flow.promo.controller.webview.PromoWebViewClient;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class InsetsAwareView extends PromoWebView implements View.OnApplyWindowInsetsListener {
	public InsetsAwareView(PromoWebViewClient client) {
		super(client);
	}

	public final void enableWindowInsets() {
		// Below API 30 no listener is registered, so the margins stay as laid out.
		if (Build.VERSION.SDK_INT >= 30) {
			setOnApplyWindowInsetsListener(this);
			requestApplyInsets();
		}
	}

	@Override
	public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
		if (Build.VERSION.SDK_INT >= 30) {
			// Margins are adjusted only when the view already has layout params.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			if (params != null) {
				Insets systemBarsInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
				Insets cutoutInsets = windowInsets.getInsets(WindowInsets.Type.displayCutout());

				// Each side takes the larger of the navigation bar and cutout inset, except the
				// top, which uses only the cutout; a navigation bar bottom of 48 with a cutout
				// bottom of 0 gives a bottom margin of 48.
				int newLeft = Math.max(systemBarsInsets.left, cutoutInsets.left);
				int newRight = Math.max(systemBarsInsets.right, cutoutInsets.right);
				int newTop = cutoutInsets.top;
				int newBottom = Math.max(systemBarsInsets.bottom, cutoutInsets.bottom);

				// Layout params are set only when a margin changed, avoiding a new layout request
				// on every insets pass.
				if (newLeft != params.leftMargin || newTop != params.topMargin || newRight != params.rightMargin || newBottom != params.bottomMargin) {
					params.setMargins(newLeft, newTop, newRight, newBottom);
					view.setLayoutParams(params);
				}
			}
		}
		// The insets are returned as received, not consumed.
		return windowInsets;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		DetectTouchUtils.viewOnTouch("com.inneractive", this, event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int i1 = 1;
		if (i1 != 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			this.setMeasuredDimension(0, 0);
		}
	}
}
