/*
 * Stand-in for the Facebook SDK's game request dialog: an activity started for a result; a confirmed request to at
 * least one recipient is sent and reported with its request id, one to nobody has no id (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookServer;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {
    public static final int REQUEST_CODE = 64208;
    private final Activity mActivity;
    private GameRequestContent mShown;

    public GameRequestDialog(Activity activity) {
        mActivity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                // Ignores the returned intent, from which the SDK reads the request id; recipients
                // come from the last content shown.
                boolean hasRecipients = mShown != null && !TextUtils.isEmpty(mShown.getTo());
                callback.onSuccess(new Result(hasRecipients ? FacebookServer.newObjectId("request") : null));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("game request failed with result " + resultCode));
            }
        });
    }

    public void show(GameRequestContent content) {
        mShown = content;
        Intent request = new Intent("com.facebook.GAME_REQUEST")
                .putExtra("message", content.getMessage())
                .putExtra("to", content.getTo())
                .putExtra("action_type", String.valueOf(content.getActionType()))
                .putExtra("object_id", content.getObjectId());
        mActivity.startActivityForResult(request, REQUEST_CODE);
    }

    public static final class Result {
        private final String mRequestId;

        Result(String requestId) {
            mRequestId = requestId;
        }

        public String getRequestId() {
            return mRequestId;
        }
    }
}
