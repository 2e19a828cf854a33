/*
 * Stand-in for the engine's native side of FacebookHelper: logs each call (see NativeCalls).
 */
package org.cocos2dx.lib.natives;

import com.game.framework.facebook.FacebookHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric these bodies replace FacebookHelper's methods, so each call only logs through
 * NativeCalls, which prints array arguments element by element and a null array as "null".
 */
@Implements(FacebookHelper.class)
public class ShadowFacebookHelper {
    @Implementation
    protected static void nativeSetToken(String token) {
        NativeCalls.log("nativeSetToken", token);
    }

    @Implementation
    protected static void nativeSetUser(String id, String name, String pictureUrl) {
        NativeCalls.log("nativeSetUser", id, name, pictureUrl);
    }

    @Implementation
    protected static void nativeSetFriends(String[] ids, String[] names, String[] pictureUrls) {
        NativeCalls.log("nativeSetFriends", ids, names, pictureUrls);
    }

    @Implementation
    protected static void nativeSetAllFriends(String[] ids, String[] names, String[] pictureUrls) {
        NativeCalls.log("nativeSetAllFriends", ids, names, pictureUrls);
    }

    @Implementation
    protected static void nativeOnLogin(boolean success) {
        NativeCalls.log("nativeOnLogin", success);
    }

    @Implementation
    protected static void nativeOnLogout(boolean success) {
        NativeCalls.log("nativeOnLogout", success);
    }

    @Implementation
    protected static void nativeOnShare(int result) {
        NativeCalls.log("nativeOnShare", result);
    }

    @Implementation
    protected static void nativeOnGameRequestPost(int result) {
        NativeCalls.log("nativeOnGameRequestPost", result);
    }

    @Implementation
    protected static void nativeOnGameRequestFetched(String requests) {
        NativeCalls.log("nativeOnGameRequestFetched", requests);
    }

    @Implementation
    protected static void nativeOnRequestDeleted(String id, boolean success) {
        NativeCalls.log("nativeOnRequestDeleted", id, success);
    }
}
