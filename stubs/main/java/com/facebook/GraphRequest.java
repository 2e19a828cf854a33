/*
 * Stand-in for the Facebook SDK's Graph request: answered from FacebookServer, the callback on the main thread (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FacebookServer answers each request at once on the calling thread; only the callback is posted
 * to the main thread. Parameters are only logged, never sent, POST is answered like GET, and
 * executeBatchAsync runs each request separately.
 */
public class GraphRequest {
    private final AccessToken mAccessToken;
    private final String mGraphPath;
    private final HttpMethod mHttpMethod;
    private final Callback mCallback;
    private Bundle mParameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
            Callback callback) {
        mAccessToken = accessToken;
        mGraphPath = graphPath;
        mParameters = parameters;
        mHttpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET,
                response -> callback.onCompleted(response.getJSONObject(), response));
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, final GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, "me/friends", null, HttpMethod.GET, response -> {
            JSONObject json = response.getJSONObject();
            callback.onCompleted(json == null ? null : json.optJSONArray("data"), response);
        });
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, null, HttpMethod.GET, callback);
    }

    public static void executeBatchAsync(GraphRequestBatch batch) {
        for (GraphRequest request : batch.mRequests) {
            request.executeAsync();
        }
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    public void executeAsync() {
        Log.i("GraphRequest", mHttpMethod + " " + mGraphPath + " " + mParameters);
        final GraphResponse response = FacebookServer.answer(mAccessToken, mGraphPath, mHttpMethod);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCallback != null) {
                mCallback.onCompleted(response);
            }
        });
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }
}
