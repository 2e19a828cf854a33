/*
 * Stand-in for the Facebook SDK's result callback (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
