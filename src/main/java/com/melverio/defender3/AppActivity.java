/*
 * Main game activity that connects the Cocos2d-x GL view to the app's helpers for ads, analytics,
 * notifications, permissions and billing. onCreate initialises those helpers, sets up AppsFlyer
 * and immersive fullscreen, then fills a price table of product ids and asks PurchaseHelper for
 * their store details. Billing callbacks from the PurchaseOfflineActivity base class land here. A
 * finished purchase goes to native code on the GL thread, and tracePurchase logs revenue taken
 * from the price table. Lifecycle events are passed to the Facebook and event-stats helpers around
 * the matching super call.
 */
package com.melverio.defender3;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.melverio.defender3.billing.PurchaseHelper;
import com.melverio.defender3.billing.PurchaseOfflineActivity;
import com.game.framework.facebook.FacebookHelper;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONException;

public class AppActivity extends PurchaseOfflineActivity {

	private static final int RC_REQUEST = 10002;

	private static final int BASE_PERMISSIONS_REQUEST = 1;
	private static final int RC_FYBER_REQUEST = 20001;

	private static final String CRASH_DUMP_SERVER_ADDRESS = "http://reports.example/clog/up/log.php";

    /**
     * Holds the data Intent from the most recent onActivityResult call.
     */
    private static Intent mIntent;
    
	/**
	 * Maps product id to price in cents, kept as a decimal string; filled by initItemPrice and
	 * read by tracePurchase.
	 */
	private static HashMap<String,String> mapItemPrice;

	private static final String base64EncodeKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAivdX+DUDCLoo8kWbuMM7p261pvANqE7ZiYPaIl33DV74Y+sEMdQ4biLnXHmbD5Vj/ZHHEhDyTxE0SePaf2faA9nrfIuQLG53PC0UkjwYMYwiv/gWYZW/7Q6vTn66g0bCww9+8u/oLBO/YaYW/z14scElIkJE54Z2wTPtcVb3ar4paESkm0V4+QrUCLtQcuW3CmxWr90isM2smWCyvhVtksSnIWaqQ0lUiMGELSpsfIsYZL6Ama9ArNgSB04dwvgmP4OBA6LA00bB5ZOusim9p17263/de5SPEbbFkMEu1Syhm4AK7M1fzINmBdWXKM735cwwlTUV7ocMabttQPmO1QIDAQAB";

	/**
	 * Set as the last step of onCreate, so it stays null until onCreate has finished.
	 */
	private static Activity sMainActivity;

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		DeviceIdHelper.init(this);
		final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(
				this);
		// Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);

		return glSurfaceView;
	}

	@Override
	protected void onCreate(Bundle onSavedInstanceState) {
		super.onCreate(onSavedInstanceState);
		// Keeps the screen on while this window is visible, and makes the volume keys adjust the
		// music stream instead of the ringer.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);	
		ContextHelper.init(this);
		// AdHelper.init starts the ad SDK setup on a background thread and begins the ad-id
		// lookup, so both start while the activity is being created.
		AdHelper.init(this);
		FacebookHelper.getInstance().init(this);
		RateHelperForJNI.init(this);

		// AppsFlyer
		AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
			@Override
			public void onConversionDataSuccess(Map<String, Object> conversionData) {
				for (String attrName : conversionData.keySet()) {}
			}

			@Override
			public void onConversionDataFail(String errorMessage) {}

			@Override
			public void onAppOpenAttribution(Map<String, String> attributionData) {
				for (String attrName : attributionData.keySet()) {}
			}

			@Override
			public void onAttributionFailure(String errorMessage) {
			}
		};

		// The AppsFlyer key is read from the appsflyer_key string resource, and the listener above
		// receives the attribution callbacks.
		AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_key ),conversionListener,this);

		// When the system bars reappear, this listener reapplies immersive mode one second later
		// through hideSystemUiCallback.
		getGLSurfaceView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
		hideSystemUI();
		
		// A JSONException is printed and then swallowed, so the rest of onCreate still runs.
		try {
			initItemPrice();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 初始化通知相关
		NotificationHelper.init(this);
		EventStatsHelper.init(this);
		// Allows either landscape direction, following the sensor while respecting the user's
		// rotation lock.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
		sMainActivity = this;
	}
	@Override
	protected void onResume() {
		FacebookHelper.getInstance().onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		FacebookHelper.getInstance().onPause();
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		// Each result goes to the event-stats and Facebook helpers and is stored in mIntent, all
		// before the base class sees it.
		EventStatsHelper.onActivityResult(requestCode, resultCode, data);
 
		FacebookHelper.getInstance().onActivityResult(requestCode, resultCode, data);
		AppActivity.mIntent = data;
 
		super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    protected void onDestroy() {
		FacebookHelper.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
 
    	super.onSaveInstanceState(outState);
    }

	@Override
	protected void queryInventoryStarted() {

	}

	@Override
	protected void queryInventoryFinished(boolean result) {

	}

	@Override
	protected void onStart() {
		//自动上传错误报告
		CrashDumpUploader.getInstance().checkAndUpload(getApplicationContext(), CRASH_DUMP_SERVER_ADDRESS);
		// Both calls run on every start of the activity, not just at launch.
		EventStatsHelper.onStart();
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();	
	}
	
    /**
     * Applies immersive sticky fullscreen to the GL view. The second setSystemUiVisibility call
     * sets the whole flag value, so its flags replace the LOW_PROFILE flag set just before. Both
     * calls are skipped when no GL view exists.
     */
    private void hideSystemUI() {
        if (getGLSurfaceView() != null) {
			getGLSurfaceView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
        if(getGLSurfaceView() != null){
		getGLSurfaceView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Set the content to appear under the system bars so that the  right 
            //   content doesn't resize when the system bars hide and show.
                |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                // Hide the nav bar and status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
		}
    }
    
    /**
     * Kept in a single field so SystemUiVisibilityListener can remove an already pending post
     * before it posts again.
     */
    final Runnable hideSystemUiCallback =  new Runnable() {
	    @Override
	    public void run() {
	        hideSystemUI();
	    }
	};

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after a dialog closes or the user returns from another app,
        // reapplies immersive mode because the bars may have been shown meanwhile.
        if (hasFocus) {
            hideSystemUI();
        }
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionManager.getInstance().onRequsetPermissiosResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void buyItemFinished(final String itemId, final String orderInfo, final Purchase purchase) {
		final String channel = purchase.getAccountIdentifiers().getObfuscatedProfileId();
		// Purchase time arrives in milliseconds and is cut to whole seconds; for example 1,234,567
		// ms becomes 1,234.
		final int purchaseTime = (int)(purchase.getPurchaseTime()/1000L);
		// The native call is posted to the GL thread instead of running on the calling thread.
		AppActivity.this.runOnGLThread(new Runnable() {
			public void run() {
				AppJniHelper.nativeBuyItemFinished(itemId, channel, purchase.getOrderId(), purchaseTime);
			}
		});
	}

	@Override
	protected void logPurchase(String itemId,String orderId)
	{

	}

	@Override
	protected void tracePurchase(String itemId,String orderId)
	{
		// Products missing from the price table are not logged.
		if(!mapItemPrice.containsKey(itemId)) {
			return;
		}
		// Prices are stored in cents, so "499" becomes 4.99 before it reaches
		// EventStatsHelper.logPurchase.
		float price =Float.parseFloat(mapItemPrice.get(itemId))/100;
		EventStatsHelper.logPurchase(orderId,itemId,price);
	}

	@Override
	protected void querySkuDetailsFinished(List<ProductDetails> skuDetails, boolean success) {
		// Product-detail results and the success flag are passed straight to PurchaseHelper.
		PurchaseHelper.onGetPurchaseItemDetailsFinished(skuDetails,success);
	}

	/**
	 * Rebuilds the price table on each call, then sends every key to
	 * PurchaseHelper.getPurchaseItemDetails as a JSON array of strings. Many ids share a price;
	 * for example coin01, coin11 and coin21 are all 199. HashMap iteration has no fixed order, so
	 * the array order may differ from the order of the put calls.
	 */
	protected void initItemPrice() throws JSONException
	{
		mapItemPrice = new HashMap<String,String>();
		mapItemPrice.put("coin01", "199");
		mapItemPrice.put("coin02", "499");
		mapItemPrice.put("coin03", "999");
		mapItemPrice.put("coin11", "199");
		mapItemPrice.put("coin12", "499");
		mapItemPrice.put("coin13", "999");
		mapItemPrice.put("coin21", "199");
		mapItemPrice.put("coin22", "499");
		mapItemPrice.put("coin23", "999");
		mapItemPrice.put("defender3_coin1", "199");
		mapItemPrice.put("defender3_coin2", "499");
		mapItemPrice.put("defender3_coin3", "999");
		mapItemPrice.put("crystal01", "199");
		mapItemPrice.put("crystal02", "499");
		mapItemPrice.put("crystal03", "1499");
		mapItemPrice.put("bow_sprite01", "999");
		mapItemPrice.put("bow_sprite02", "999");
		mapItemPrice.put("bow_sprite03", "999");
		mapItemPrice.put("bow_sprite04", "999");
		mapItemPrice.put("giftpack_bow", "1999");
		mapItemPrice.put("giftpack_material01", "199");
		mapItemPrice.put("giftpack_material02", "199");
		mapItemPrice.put("giftpack_material03", "199");
		mapItemPrice.put("giftpack_material04", "199");
		mapItemPrice.put("giftpack_material05", "199");
		mapItemPrice.put("giftpack_material06", "199");
		mapItemPrice.put("giftpack_material07", "199");
		mapItemPrice.put("giftpack_crystal01", "199");
		mapItemPrice.put("giftpack_crystal02", "199");
		mapItemPrice.put("giftpack_crystal03", "199");
		mapItemPrice.put("giftpack_crystal04", "199");
		mapItemPrice.put("giftpack_crystal05", "199");
		mapItemPrice.put("giftpack_crystal06", "199");
		mapItemPrice.put("giftpack_material11", "499");
		mapItemPrice.put("giftpack_material12", "499");
		mapItemPrice.put("giftpack_material13", "499");
		mapItemPrice.put("giftpack_material14", "499");
		mapItemPrice.put("giftpack_material15", "499");
		mapItemPrice.put("giftpack_material16", "499");
		mapItemPrice.put("giftpack_material17", "499");
		mapItemPrice.put("giftpack_crystal11", "499");
		mapItemPrice.put("giftpack_crystal12", "499");
		mapItemPrice.put("giftpack_crystal13", "499");
		mapItemPrice.put("giftpack_crystal14", "499");
		mapItemPrice.put("giftpack_crystal15", "499");
		mapItemPrice.put("giftpack_crystal16", "499");
		mapItemPrice.put("extra_coin01", "199");
		mapItemPrice.put("extra_coin02", "499");
		mapItemPrice.put("extra_coin03", "999");
		mapItemPrice.put("extra_coin11", "199");
		mapItemPrice.put("extra_coin12", "499");
		mapItemPrice.put("extra_coin13", "999");
		mapItemPrice.put("extra_coin21", "199");
		mapItemPrice.put("extra_coin22", "499");
		mapItemPrice.put("extra_coin23", "999");
		mapItemPrice.put("defender3_coin1_extra", "199");
		mapItemPrice.put("defender3_coin2_extra", "499");
		mapItemPrice.put("defender3_coin3_extra", "999");
		mapItemPrice.put("extra_crystal01", "199");
		mapItemPrice.put("extra_crystal02", "499");
		mapItemPrice.put("extra_crystal03", "1499");
		mapItemPrice.put("calendar_pack", "1999");
		mapItemPrice.put("defender3_festival_pack_499", "499");
		mapItemPrice.put("defender3_festival_pack_999", "999");
		mapItemPrice.put("defender3_festival_pack_1999", "1999");
		mapItemPrice.put("defender3_treasure_pack_499", "499");
		mapItemPrice.put("defender3_treasure_pack_999", "999");
		mapItemPrice.put("defender3_treasure_pack_1999", "1999");
		mapItemPrice.put("giftpack_tower", "999");
		mapItemPrice.put("tower_sprite01", "499");
		mapItemPrice.put("tower_sprite02", "499");
		mapItemPrice.put("tower_sprite03", "499");
		mapItemPrice.put("tower_sprite04", "499");
		mapItemPrice.put("defender3_wall_sprite", "999");
		mapItemPrice.put("defender3_giftpack_wall", "999");
		mapItemPrice.put("defender3_lava_sprite", "999");
		mapItemPrice.put("defender3_giftpack_lava", "999");
		mapItemPrice.put("defender3_ball_pack", "999");
		mapItemPrice.put("defender3_monthly_card_199", "199");
		mapItemPrice.put("defender3_quest_pass_499", "499");

		JSONArray array = new JSONArray();
		for ( String key : mapItemPrice.keySet() ) {
			array.put(key);
		}

		PurchaseHelper.getPurchaseItemDetails(array.toString());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Every touch is reported to DetectTouchUtils under the tag shown and then dispatched
		// normally. The return value comes from the base dispatch.
		DetectTouchUtils.activityOnTouch("org.coco2dx",me);
		return super.dispatchTouchEvent(me);
	}
}
