/*
 * Stand-in for the Facebook SDK's share dialog: an activity started for a result; a confirmed share is published and
 * reported with its post id (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookServer;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final int REQUEST_CODE = 64207;
    private final Activity mActivity;

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                // Ignores the returned intent, from which the SDK reads the post id.
                callback.onSuccess(new Sharer.Result(FacebookServer.newObjectId("post")));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("share failed with result " + resultCode));
            }
        });
    }

    public void show(ShareLinkContent content) {
        Intent share = new Intent("com.facebook.SHARE").putExtra("link", String.valueOf(content.getContentUrl()));
        mActivity.startActivityForResult(share, REQUEST_CODE);
    }
}
