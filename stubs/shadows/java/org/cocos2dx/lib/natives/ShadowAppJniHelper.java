/*
 * Stand-in for the engine's native side of AppJniHelper: logs each call (see NativeCalls).
 */
package org.cocos2dx.lib.natives;

import com.melverio.defender3.AppJniHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AppJniHelper.class)
public class ShadowAppJniHelper {
    @Implementation
    protected static void nativeBuyItemFinished(String itemId, String nickName, String orderId, long purchaseTime) {
        NativeCalls.log("nativeBuyItemFinished", itemId, nickName, orderId, purchaseTime);
    }
}
