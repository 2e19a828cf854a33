/*
 * Stand-in for the engine's native side of PurchaseHelper: logs each call (see NativeCalls).
 */
package org.cocos2dx.lib.natives;

import com.melverio.defender3.billing.PurchaseHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PurchaseHelper.class)
public class ShadowPurchaseHelper {
    @Implementation
    protected static void nativeGetPurchaseItemDetailsFinished(String productId, String price, boolean success) {
        NativeCalls.log("nativeGetPurchaseItemDetailsFinished", productId, price, success);
    }
}
