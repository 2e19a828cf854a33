/*
 * Stand-in for the engine's native side of AdHelper: logs each call (see NativeCalls).
 */
package org.cocos2dx.lib.natives;

import com.melverio.defender3.AdHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric these bodies replace AdHelper's methods, so each call only logs.
 */
@Implements(AdHelper.class)
public class ShadowAdHelper {
    @Implementation
    protected static void nativeVideoAdComplete() {
        NativeCalls.log("nativeVideoAdComplete");
    }

    @Implementation
    protected static void nativeVideoAdReady() {
        NativeCalls.log("nativeVideoAdReady");
    }

    @Implementation
    protected static void nativeVideoAdClose() {
        NativeCalls.log("nativeVideoAdClose");
    }

    @Implementation
    protected static void nativeOnOfferwall(int value) {
        NativeCalls.log("nativeOnOfferwall", value);
    }
}
