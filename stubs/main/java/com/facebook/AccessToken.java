/*
 * Stand-in for the Facebook SDK's access token (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook;

public final class AccessToken {
    private static AccessToken sCurrent;
    private final String mToken;
    private final String mUserId;

    public AccessToken(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        sCurrent = token;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
