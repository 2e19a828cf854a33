/*
 * Exposes methods to JavaScript in the promo page through @JavascriptInterface and turns page
 * buttons into controller actions: close and back dismiss the promo, install starts an install,
 * cancel cancels it, and open launches the installed app. The web controller is held weakly, so
 * each handler does nothing once that controller has been collected. The install and cancel
 * handlers send their flow event only on the first press, tracked by installClicked and
 * cancelClicked, while the action itself runs on every press. Android calls these methods on a
 * WebView background thread, not on the main thread.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.fyber.inneractive.sdk.flow.FlowListener;
import com.fyber.inneractive.sdk.flow.FlowInfo;
import com.fyber.inneractive.sdk.flow.promo.ignite.IgnitePromo;
import com.fyber.inneractive.sdk.flow.promo.observer.PromoEvent;
import com.fyber.inneractive.sdk.flow.promo.observer.PromoSource;
import com.fyber.inneractive.sdk.ignite.IgniteAppInfo;
import com.fyber.inneractive.sdk.ignite.IgniteInstallRequest;
import com.fyber.inneractive.sdk.network.ErrorReporter;
import com.fyber.inneractive.sdk.network.FlowEventType;
import com.fyber.inneractive.sdk.util.AppContext;
import com.fyber.inneractive.sdk.util.IAlog;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

public final class PromoJsInterface {
	/**
	 * Held weakly so the bridge registered in the WebView does not keep the controller alive.
	 */
	public final WeakReference<IgniteWebController> controllerRef;

	public PromoJsInterface(IgniteWebController controller) {
		controllerRef = new WeakReference<>(controller);
	}

	@JavascriptInterface
	public void onCloseButtonPressed() {
		IgniteWebController controller = controllerRef.get();
		if (controller != null) {
			IAlog.debug("%s: onCloseButtonPressed() called from HTML", IgniteWebController.LOG_TAG);
			// Same teardown as BackPressHandler, but without first checking that the promo is
			// shown.
			controller.dismissHandler.dismiss();

			if(controller.controllerHolder != null) {
				controller.controllerHolder.controller.webController.loadState.reset();
				controller.controllerHolder.controller.webController.visible.set(false);
			}
		}
	}

	@JavascriptInterface
	public void onBackButtonPressed() {
		IgniteWebController controller = controllerRef.get();
		if (controller != null) {
			IAlog.debug("%s: onBackButtonPressed() called from HTML", IgniteWebController.LOG_TAG);
			// Behaves exactly like onCloseButtonPressed.
			controller.dismissHandler.dismiss();

			if (controller.controllerHolder != null) {
				controller.controllerHolder.controller.webController.loadState.reset();
				controller.controllerHolder.controller.webController.visible.set(false);
			}
		}
	}

	/**
	 * Page navigation notifications are accepted and ignored.
	 */
	@JavascriptInterface
    public void onNavigatedToMainPage() {
    }

    @JavascriptInterface
    public void onNavigatedInsideStorePage() {
    }

    @JavascriptInterface
    public void onInstallButtonPressed() {
        IgniteWebController igniteWebController = this.controllerRef.get();
        if (igniteWebController != null) {
            IAlog.debug("%s: onInstallButtonPressed() called from HTML", IgniteWebController.LOG_TAG);

			// The request is built from the model's install URL, the app info and the flow
			// session, and the installer gets it with the model's bundle id on every press.
			IgniteInstallRequest igniteInstallRequest = new IgniteInstallRequest(
					igniteWebController.model.installUrl,
					igniteWebController.getAppInfo(),
					igniteWebController.flowSession);

			igniteWebController.installer.install(igniteWebController.model.bundleId, igniteInstallRequest);

			// Only the first press sends IGNITE_FLOW_INSTALL_CLICKED; later presses still call
			// install again.
			if (igniteWebController.installClicked.compareAndSet(false, true)) {
				FlowEventType flowEventType = FlowEventType.IGNITE_FLOW_INSTALL_CLICKED;
				IgniteAppInfo appInfo = igniteWebController.getAppInfo();
				IAlog.debug("%s: sendEvent %s", IgniteWebController.LOG_TAG, flowEventType);
				FlowListener flowListener = igniteWebController.getFlowListener();
				if (flowListener != null) {
					flowListener.sendEvent(flowEventType, appInfo);
				}
			}

			// Each press reports shown to the owning controller's listener, which for IgnitePromo
			// sets clicked and notifies observers.
			if(igniteWebController.controllerHolder != null) {
				igniteWebController.controllerHolder.controller.listener.onShown();
			}
        }
    }

    @JavascriptInterface
    public void onCancelButtonPressed() {
        IgniteWebController igniteWebController = this.controllerRef.get();
        if (igniteWebController != null) {
            // The cancel runs on every press, using the controller's bundleId field rather than
            // the model's; only the first press sends IGNITE_FLOW_CANCEL_INSTALL_CLICKED.
            igniteWebController.cancelInstall(true, igniteWebController.bundleId);
			if (igniteWebController.cancelClicked.compareAndSet(false, true)) {
				FlowEventType flowEventType = FlowEventType.IGNITE_FLOW_CANCEL_INSTALL_CLICKED;
				IgniteAppInfo appInfo = igniteWebController.getAppInfo();
				IAlog.debug("%s: sendEvent %s", IgniteWebController.LOG_TAG, flowEventType);
				FlowListener flowListener = igniteWebController.getFlowListener();
				if (flowListener != null) {
					flowListener.sendEvent(flowEventType, appInfo);
				}
			}
        }
    }

    @JavascriptInterface
    public void onOpenButtonPressed() {
        IgniteWebController igniteWebController = this.controllerRef.get();
        if (igniteWebController != null) {

			IAlog.debug("%s: onOpenButtonPressed() called from HTML", IgniteWebController.LOG_TAG);

			// Shown is reported before the bundle id check, so it fires even when no launch
			// follows.
			if(igniteWebController.controllerHolder != null) {
				igniteWebController.controllerHolder.controller.listener.onShown();
			}


			String bundleIdentifier = igniteWebController.model.bundleId;
            // A null or empty bundle id aborts the launch with a warning.
            if (TextUtils.isEmpty(bundleIdentifier)) {
                IAlog.warn("%s: Bundle ID is null", IgniteWebController.LOG_TAG);
                return;
            }

            Context applicationContext = AppContext.context;
            Intent intent = null;
			String activityName = igniteWebController.model.activityName;
            // With an activity name the intent targets that component directly; otherwise the
            // package manager's launch intent is used, which is null when the package is absent or
            // has no launcher activity.
            if (!TextUtils.isEmpty(activityName)) {
                intent = new Intent("android.intent.action.MAIN");
                intent.setClassName(bundleIdentifier, activityName);
            } else {
                intent = applicationContext.getPackageManager().getLaunchIntentForPackage(bundleIdentifier);
            }

            if (intent == null) {
                IAlog.warn("%s: no launch intent for %s - leaving promo unchanged", IgniteWebController.LOG_TAG,
                        bundleIdentifier);
                return;
            }


            try {
                // NEW_TASK is required because the launch goes through the application context,
                // not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(applicationContext, intent);
                // After a successful launch, observers get an event with the value 2 in place of
                // the 1 that IgnitePromo.createState uses.
                if (igniteWebController.promoCallback != null) {
					IgnitePromo multiPurposePromo = (IgnitePromo)igniteWebController.promoCallback;
					multiPurposePromo.notifyObservers(new PromoEvent(multiPurposePromo.isControllerReady(), multiPurposePromo.clicked, PromoSource.IGNITE, 2));
				}
            } catch (ActivityNotFoundException e) {
                // A missing activity is reported, the pending-launch flag is cleared and the
                // install is restarted.
                IAlog.warn("%s: %s launcher activity not found - restarting install", IgniteWebController.LOG_TAG,
                        bundleIdentifier);
                FlowListener flowListener = igniteWebController.getFlowListener();
                if (flowListener != null) {
                    FlowInfo flowInfo = flowListener.flowInfo;
                    ErrorReporter.report(e.getClass().getSimpleName(), e.getMessage(), flowInfo.request, flowInfo.response);
                }
                igniteWebController.launchPending.set(false);
                igniteWebController.restartInstall();
            } catch (Throwable t) {
                // Any other failure is logged and reported, and the promo is left as it is.
                IAlog.error("%s: Failed to launch app: %s — %s", IgniteWebController.LOG_TAG, bundleIdentifier, t.getMessage());
                FlowListener flowListener = igniteWebController.getFlowListener();
                if (flowListener != null) {
                    FlowInfo flowInfo = flowListener.flowInfo;
                    ErrorReporter.report(t.getClass().getSimpleName(), t.getMessage(), flowInfo.request, flowInfo.response);
                }
            }
        }
    }


	@JavascriptInterface
	public void onTransitionStarting() {
	}

	@JavascriptInterface
	public void onTransitionEnded() {
	}


	/**
	 * Wrapper around startActivity that ignores a null intent and lets
	 * BrandSafetyUtils.detectAdClick see the intent before the launch.
	 */
	public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

		if (intent == null){
			return;
		}

		BrandSafetyUtils.detectAdClick(intent, "com.inneractive");
		context.startActivity(intent);
	}
}
