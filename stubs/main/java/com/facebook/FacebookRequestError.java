/*
 * Stand-in for the Facebook SDK's Graph request error (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook;

public final class FacebookRequestError {
    private final String mMessage;

    FacebookRequestError(String message) {
        mMessage = message;
    }
}
