/*
 * Stand-in for the Facebook SDK's login result (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken mAccessToken;

    public LoginResult(AccessToken accessToken) {
        mAccessToken = accessToken;
    }
}
