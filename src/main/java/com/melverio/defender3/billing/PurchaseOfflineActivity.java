/*
 * Checks each OK purchase with a remote endpoint before granting it, building on PurchaseActivity.
 * Owned purchases are queried as soon as the activity is created. An order id already stored in
 * DataProvider is only consumed again. Otherwise a non-cancelable progress dialog is shown while
 * PurchaseVerifyTask posts the purchase. On success, granting, logging, tracing, recording and
 * consuming run on the GL thread.
 */
package com.melverio.defender3.billing;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MotionEvent;

import com.android.billingclient.api.Purchase;
import com.melverio.defender3.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.List;

public abstract class PurchaseOfflineActivity extends PurchaseActivity {
	
	private ProgressDialog _progressDialog = null;

	protected String VERIFY_URL_DEFAULT = "http://billing.example/main/Verify.php";

	public PurchaseOfflineActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		queryPurchases();
	}	
	
	/**
	 * Subclasses can override this to send verification to a different endpoint.
	 */
	protected String getVerifyUrl() {
		return VERIFY_URL_DEFAULT;
	}
	
	@Override
	public void buyItemFinished(final Purchase purchase){
		final String orderId = purchase.getOrderId();
		// Orders already recorded were granted earlier, so they are only consumed, with no second
		// verification or grant.
		if(DataProvider.getDP().isExist(orderId) && !orderId.isEmpty()) {
			confirmPurchase(purchase);
			
		}else {
			showLoading();
			new PurchaseVerifyTask(purchase, getVerifyUrl(), new PurchaseVerifyTask.VerifyListener() {
				
				@Override
				public void onVerifyFinished(ErrorType type) {
					hideLoading();
					if(type == ErrorType.NONE) {
						Runnable ethread = new Runnable() {
	
							@Override
							public void run() {
								// Runs once per product id in the purchase. The order id is
								// recorded before consuming, so if the purchase is reported again,
								// the early branch above skips verification and granting.
								List<String> prodcutIds = purchase.getProducts();
								for(int i = 0; i < prodcutIds.size(); i ++){
									String productId = prodcutIds.get(i);
									buyItemFinished(productId, orderId, purchase);
									logPurchase(productId, orderId);
									tracePurchase(productId, orderId);
									DataProvider.getDP().add(orderId);
									confirmPurchase(purchase);
								}
							}
						};
						// Game callbacks are moved to the GL thread, away from the main thread
						// where the verify listener runs.
						runOnGLThread(ethread);
					}else if(type != ErrorType.SERVER_VERIFY_ERROR) {
						alertVerifyingError();
					}
				}
			}).execute();
		}
		
	}

	private void showLoading() {
		// Dismisses any dialog still showing so only one is referenced. The new one is
		// indeterminate and cannot be canceled by the user.
		if (_progressDialog != null) {
			_progressDialog.dismiss();
		}
		_progressDialog = ProgressDialog.show(this, "", getString(R.string.purchase_verifying_tip), true, false);
	}
	
	private void hideLoading() {
		if (_progressDialog != null) {
			_progressDialog.dismiss();
			_progressDialog = null;
		}
	}
	
	void alertVerifyingError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.purchase_verify_error_message);
		builder.setCancelable(false);
		builder.setPositiveButton(android.R.string.ok, null);

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public void dealPurchase(Purchase purchase) {
		//override in subclass if needed
	}

	protected abstract void buyItemFinished(String productId, String orderId, Purchase purchase);
	
	protected abstract void tracePurchase(String productId, String orderId);

	@Override
	public boolean dispatchTouchEvent(final MotionEvent event) {
		DetectTouchUtils.activityOnTouch(
				"org.coco2dx", event);

		return super.dispatchTouchEvent(event);
	}//dispatchTouchEvent
}
