/*
 * Starts the game once and checks the state right after start. Billing setup must be reported
 * done, and the GL view must be attached in immersive sticky mode with navigation hidden. The
 * activity must ask for user landscape orientation, and the billing stub's log must show both the
 * product query and the purchases query, with no purchase left owned.
 */
package com.melverio.defender3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.android.billingclient.api.PlayStore;
import com.melverio.defender3.billing.GooglePlayBillingHelper;

import org.junit.Test;

public class StartTest extends GameTestBase {

    @Test
    public void gameStartsWithGlViewLandscapeAndStoreQueries() {
        AppActivity activity = startGame();

        assertTrue(GooglePlayBillingHelper.getInstance().isSetupDone());
        View glView = activity.getGLSurfaceView();
        assertNotNull(glView);
        assertTrue(glView.isAttachedToWindow());
        assertTrue((glView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
        assertTrue((glView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.getRequestedOrientation());
        // The billing stub logs how many products were asked for, so 80 is the size of the product
        // list the game requests prices for; the whole log is the failure message.
        assertTrue(logs("BillingClient").toString(), logs("BillingClient").stream().anyMatch(m -> m.startsWith("queryProductDetails 80 products")));
        assertTrue(logs("BillingClient").stream().anyMatch(m -> m.startsWith("queryPurchases")));
        assertTrue(PlayStore.getOwnedPurchases().isEmpty());
    }
}
