/*
 * Stand-in for Facebook's servers, which can't be reached here: one in-memory account (the user,
 * the friends, the app requests sent to the user) that only a test's own call fills. Login, the
 * Graph requests and the dialogs of this SDK stand-in are answered from it.
 */
package com.facebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves Graph calls from static state that only setUser, addFriend and addAppRequest fill and
 * reset clears. answer first requires the token's user id to match the account user, then serves
 * "me", "me/friends" and "me/apprequests"; a DELETE removes an app request by its id.
 */
public final class FacebookServer {
    private static JSONObject sUser;
    private static final List<JSONObject> sFriends = new ArrayList<>();
    private static final Map<String, JSONObject> sRequests = new LinkedHashMap<>();
    private static int sObjectCount;

    private FacebookServer() {
    }

    public static synchronized void setUser(String id, String name, String pictureUrl) throws JSONException {
        sUser = person(id, name, pictureUrl);
    }

    public static synchronized void addFriend(String id, String name, String pictureUrl) throws JSONException {
        sFriends.add(person(id, name, pictureUrl));
    }

    public static synchronized void addAppRequest(String requestId, String fromId, String fromName,
            String actionType, String objectId) throws JSONException {
        JSONObject request = new JSONObject().put("id", requestId)
                .put("from", new JSONObject().put("id", fromId).put("name", fromName))
                .put("action_type", actionType)
                .put("object", new JSONObject().put("id", objectId));
        sRequests.put(requestId, request);
    }

    public static synchronized void reset() {
        sUser = null;
        sFriends.clear();
        sRequests.clear();
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /** Signs the account's user in: a new token and profile become current; null without a user. */
    public static synchronized AccessToken logIn() {
        if (sUser == null) {
            return null;
        }
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), sUser.optString("id"));
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(sUser.optString("id"), sUser.optString("name")));
        return token;
    }

    /** Publishes a post or a request and gives its new id. */
    public static synchronized String newObjectId(String kind) {
        // Only counts up: kind "post" gives post_1, then post_2. Nothing is added to the account,
        // so no Graph path lists the new id.
        return kind + "_" + (++sObjectCount);
    }

    static synchronized GraphResponse answer(AccessToken token, String path, HttpMethod method) {
        if (token == null || sUser == null || !sUser.optString("id").equals(token.getUserId())) {
            return new GraphResponse(null, new FacebookRequestError("invalid access token"));
        }
        try {
            // With DELETE the path is taken as a request id, so only app requests can be deleted;
            // any other path gives an error.
            if (method == HttpMethod.DELETE) {
                return sRequests.remove(path) != null
                        ? new GraphResponse(new JSONObject().put("success", true), null)
                        : new GraphResponse(null, new FacebookRequestError("no such object " + path));
            }
            switch (path) {
                case "me":
                    return new GraphResponse(new JSONObject(sUser.toString()), null);
                case "me/friends":
                    return new GraphResponse(new JSONObject().put("data", new JSONArray(sFriends)), null);
                case "me/apprequests":
                    return new GraphResponse(new JSONObject().put("data", new JSONArray(sRequests.values())), null);
                default:
                    return new GraphResponse(null, new FacebookRequestError("unknown path " + path));
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
    }

    private static JSONObject person(String id, String name, String pictureUrl) throws JSONException {
        return new JSONObject().put("id", id).put("name", name)
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", pictureUrl)));
    }
}
