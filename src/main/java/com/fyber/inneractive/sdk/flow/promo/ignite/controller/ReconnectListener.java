/*
 * Reconnect listener for a failed install that carries the error code, bundle id and error detail.
 * On a(), an INSTALL_STALLED code leads to a cancel followed by a fresh install request built from
 * the model, and any other code restarts the install flow. On a(String), the install flow stops
 * and the flow listener, if one exists, gets an IGNITE_FLOW_FAILED_TO_INSTALL_APP failure with the
 * stored code and detail.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

import com.welsavel.ignite.authenticator.listeners.internal.a_2;
import com.fyber.inneractive.sdk.flow.FlowListener;
import com.fyber.inneractive.sdk.ignite.IgniteAppInfo;
import com.fyber.inneractive.sdk.ignite.IgniteError;
import com.fyber.inneractive.sdk.ignite.IgniteInstallRequest;
import com.fyber.inneractive.sdk.flow.promo.ignite.model.IgniteModel;
import com.fyber.inneractive.sdk.network.FailureReason;
import com.fyber.inneractive.sdk.util.IAlog;

public final class ReconnectListener implements a_2 {
	public final String errorCode;
	public final String bundleId;
	public final String errorDetail;
	public final IgniteWebController controller;

	public ReconnectListener(IgniteWebController controller, String errorCode, String bundleId, String errorDetail) {
		this.controller = controller;
		this.errorCode = errorCode;
		this.bundleId = bundleId;
		this.errorDetail = errorDetail;
	}

	@Override
	public final void a() {
		IAlog.debug("%sonReconnectSuccess", IgniteWebController.LOG_TAG);
		// A stalled install is cancelled and started again, anything else restarts the install flow
		if (errorCode != null && errorCode.equals(IgniteError.INSTALL_STALLED.value())) {
			// The cancel comes before the new install request, and the early return keeps
			// restartInstall from also running.
			controller.cancelInstall(false, this.bundleId);
			IgniteModel model = controller.model;
			controller.installer.install(model.bundleId, new IgniteInstallRequest(model.installUrl, model.appInfo, controller.flowSession));
			return;
		}
		controller.restartInstall();
	}

	@Override
	public final void a(String error) {
		IAlog.debug("%sonReconnectFailed: %s", IgniteWebController.LOG_TAG, error);
		controller.stopInstallFlow();
		FlowListener flowListener = controller.getFlowListener();
		IgniteAppInfo appInfo = controller.model.appInfo;
		// Without a listener the failure is only logged, after the flow has already been stopped.
		if (flowListener == null) {
			IAlog.debug("%s : unable to send event - no listener");
			return;
		}
		flowListener.onFlowFailure(FailureReason.IGNITE_FLOW_FAILED_TO_INSTALL_APP, this.errorCode, this.errorDetail, appInfo);
	}
}
