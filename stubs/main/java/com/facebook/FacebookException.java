/*
 * Stand-in for the Facebook SDK's error (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
