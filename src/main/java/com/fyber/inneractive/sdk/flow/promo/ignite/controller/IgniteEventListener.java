/*
 * Lifecycle callbacks for an Ignite promo: preload finished, failure with a reason, message and
 * URL, shown, and cancelled.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

import com.fyber.inneractive.sdk.network.FailureReason;

public interface IgniteEventListener {
	void onPreloaded();
	void onFailed(FailureReason reason, String message, String url);
	void onShown();
	void onCancel();
}
