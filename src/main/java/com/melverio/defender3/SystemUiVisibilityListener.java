/*
 * Hides the system bars again one second after they become visible, using the activity's
 * hideSystemUiCallback.
 */
package com.melverio.defender3;

import android.os.Handler;
import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
	final AppActivity activity;
	final Handler handler = new Handler();
	
	SystemUiVisibilityListener(AppActivity activity) {
		this.activity = activity;
	};

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
	     // The bars count as shown when neither immersive sticky nor hide navigation is set.
	     // Removing the earlier post first means repeated changes leave only one pending re-hide.
	     if ((visibility & (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)) == 0) {
	    	 handler.removeCallbacks(activity.hideSystemUiCallback);
	    	 handler.postDelayed(activity.hideSystemUiCallback, 1000);
	     }
	}
}
