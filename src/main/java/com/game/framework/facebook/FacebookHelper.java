/*
 * Bridges a Cocos2d-x game to the Facebook Android SDK for login, logout, link sharing and game
 * requests, with results sent back to native code or to a Java handler. Static entry points hop
 * onto the UI thread and call private instance methods on the single shared instance, and SDK
 * callbacks then report results on the GL thread. The activity must call init first, because every
 * entry point uses the static activity it stores, and it must forward onActivityResult so the
 * SDK's login, share and request callbacks fire. A share started without a token saves its
 * parameters, logs in, and resumes the share once login succeeds.
 */
package com.game.framework.facebook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookHelper {

  /**
   * Result codes passed to onShare and onGameRequestPost, and on to the native or handler side.
   */
  private static final int RESULT_SUCCESS = 0;
  private static final int RESULT_FAILED = 1;
  private static final int RESULT_CANCELLED = 2;

  /**
   * Graph API field names, used both to build the comma-separated "fields" parameter and as keys
   * read from the returned JSON.
   */
  private static final String ID = "id";
  private static final String NAME = "name";
  private static final String PICTURE = "picture";
  private static final String FIELDS = "fields";

  /**
   * When non-null, the callbacks that check it call this handler and return, so the matching
   * native method is skipped.
   */
  private FacebookHelperCustomHandler _facebookHelperCustomHandler;

  // The member is a centralized interface within the SDK for managing permissions and login flow.
  private CallbackManager _callbackManager;

  // This keeps track of profile-change, such as high-res picture changed.
  private ProfileTracker _profileTracker;

  /**
   * Read permissions requested whenever a login dialog is launched.
   */
  private List<String> _commonLoginPermissions;
  private ShareDialog _shareDialog;
  private GameRequestDialog _requestDialog;
  /**
   * Share arguments saved while a login started by shareWithLogin is in progress;
   * continuePostShare consumes and clears them.
   */
  private ShareParams _shareParams;
  /**
   * Static so the static entry points can reach it; it stays null until init runs, so no entry
   * point may be called before init.
   */
  private static Cocos2dxActivity _activity;

  /**
   * Chooses what the shared login callback does: true resumes a pending share, false fetches user
   * and friends info.
   */
  private boolean _isLoginForShare;

  /**
   * Private so the only instance is the one built by FacebookHelperHolder.
   */
  private FacebookHelper() {
    this._commonLoginPermissions =
        Arrays.asList("public_profile", "user_friends");
    this._shareDialog = null;
    this._requestDialog = null;
    _isLoginForShare = false;
  }

  /**
   * Runs on the UI thread; the result arrives later through onLogin on the GL thread.
   */
  public static void login() {
    _activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getInstance().facebookLoginForRead(false);
      }
    });

  }

  public static void logout() {
    _activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getInstance().facebookLogout();
      }
    });

  }

  /**
   * Shows the share dialog at once without checking for a token; compare shareWithLogin.
   */
  public static void share(final String name, final String caption,
      final String description, final String link, final String picUrl) {
    _activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getInstance().postShareDialog(name, caption, description, link, picUrl);
      }
    });
  }

  /**
   * Same as share, but if no access token exists it logs in first and shares after a successful
   * login.
   */
  public static void shareWithLogin(final String name, final String caption,
      final String description, final String link, final String picUrl) {
    _activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getInstance().postShareDialogWithLogin(name, caption, description, link, picUrl);
      }
    });
  }

  /**
   * userIds is passed unchanged to GameRequestContent.setTo as one string.
   */
  public static void sendObject(final String message, final String userIds, final String objectId) {
    _activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getInstance().postFacebookGameRequest(message, userIds, objectId,
            GameRequestContent.ActionType.SEND);
      }
    });

  }

  public static void askForObject(final String message, final String userIds, final String objectId) {
    _activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getInstance().postFacebookGameRequest(message, userIds, objectId,
            GameRequestContent.ActionType.ASKFOR);
      }
    });
  }

  /**
   * The fetched requests come back as a JSON string through onGameRequestFetched.
   */
  public static void fetchGameRequests() {
    _activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getInstance().fetchFacebookGameRequests();
      }
    });
  }

  /**
   * Completion is reported through onRequestDeleted with the same requestId.
   */
  public static void deleteRequest(final String requestId) {
    _activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getInstance().deleteFacebookRequest(requestId);
      }
    });
  }

  public void setFacebookHelperCustomHandler(FacebookHelperCustomHandler facebookHelperCustomHandler) {
    this._facebookHelperCustomHandler = facebookHelperCustomHandler;
  }

  /**
   * The holder class is initialized only on first access, so the instance is created lazily, and
   * JVM class initialization makes that creation happen once even across threads.
   */
  public static FacebookHelper getInstance() {
    return FacebookHelperHolder.INSTANCE;
  }

  /**
   * Every result callback follows this pattern: post to the GL thread, prefer the handler if one
   * is set, and otherwise call the native method.
   */
  private void onLogin(final boolean success) {
    _activity.runOnGLThread(new Runnable() {
      @Override
      public void run() {

        if (_facebookHelperCustomHandler != null) {
          _facebookHelperCustomHandler.onLogin(success);
          return;
        }

        nativeOnLogin(success);
      }
    });
  }

  private void onLogout(final boolean success) {
    _activity.runOnGLThread(new Runnable() {
      @Override
      public void run() {

        if (_facebookHelperCustomHandler != null) {
          _facebookHelperCustomHandler.onLogout(success);
          return;
        }

        nativeOnLogout(success);
      }
    });
  }

  private void onShare(final int result) {
    _activity.runOnGLThread(new Runnable() {
      @Override
      public void run() {

        if (_facebookHelperCustomHandler != null) {
          _facebookHelperCustomHandler.onShare(result);
          return;
        }

        nativeOnShare(result);
      }
    });

  }

  private void onGameRequestPost(final int result) {
    _activity.runOnGLThread(new Runnable() {
      @Override
      public void run() {

        if (_facebookHelperCustomHandler != null) {
          _facebookHelperCustomHandler.onGameRequestPost(result);
          return;
        }

        nativeOnGameRequestPost(result);
      }
    });
  }

  /**
   * data is the whole Graph response object serialized as JSON text.
   */
  private void onGameRequestFetched(final String data) {
    _activity.runOnGLThread(new Runnable() {
      @Override
      public void run() {

        if (_facebookHelperCustomHandler != null) {
          _facebookHelperCustomHandler.onGameRequestFetched(data);
          return;
        }

        nativeOnGameRequestFetched(data);
      }
    });
  }

  private void onRequestDeleted(final String requestId, final boolean success) {
    _activity.runOnGLThread(new Runnable() {
      @Override
      public void run() {

        if (_facebookHelperCustomHandler != null) {
          _facebookHelperCustomHandler.onRequestDeleted(requestId, success);
          return;
        }

        nativeOnRequestDeleted(requestId, success);
      }
    });
  }

  private void setToken(final String token) {

    _activity.runOnGLThread(new Runnable() {
      @Override
      public void run() {

        if (_facebookHelperCustomHandler != null) {
          _facebookHelperCustomHandler.setToken(token);
          return;
        }

        nativeSetToken(token);
      }
    });
  }

  /**
   * Fields are read on the GL thread; optString yields an empty string for a missing id or name.
   */
  private void setUser(final JSONObject user) {

    _activity.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        String userPic = getPictureUrl(user);
        String userId = user.optString(ID);
        String userName = user.optString(NAME);

        if (_facebookHelperCustomHandler != null) {
          _facebookHelperCustomHandler.setUser(userId, userName, userPic);
          return;
        }

        nativeSetUser(userId, userName, userPic);
      }
    });
  }

  private void setFriends(final String[] friendIds, final String[] friendNames,
      final String[] friendPicUrls) {
    _activity.runOnGLThread(new Runnable() {
      @Override
      public void run() {

        if (_facebookHelperCustomHandler != null) {
          _facebookHelperCustomHandler.setFriends(friendIds, friendNames, friendPicUrls);
          return;
        }

        nativeSetFriends(friendIds, friendNames, friendPicUrls);
      }
    });
  }

  private void setAllFriends(final String[] friendIds, final String[] friendNames,
      final String[] friendPicUrls) {
    _activity.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        nativeSetAllFriends(friendIds, friendNames, friendPicUrls);
      }
    });
  }


  /**
   * Reads picture.data.url; for {"picture":{"data":{"url":"u"}}} it returns "u", and if either
   * nested object is absent it returns "".
   */
  private String getPictureUrl(JSONObject object) {
    JSONObject photoObject = object.optJSONObject(PICTURE);

    if (photoObject != null) {
      JSONObject dataObject = photoObject.optJSONObject("data");
      if (dataObject != null) {
        return dataObject.optString("url");
      }
    }

    return "";
  }

  /**
   * Requires init to have run, since the tracker is created there.
   */
  public void onDestroy() {
    // We are done with the profile tracker now.
    _profileTracker.stopTracking();
  }

  /**
   * Must be forwarded from the activity; the CallbackManager dispatches to the login, share and
   * game request callbacks registered with it.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    _callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  public void onPause() {

  }

  public void onResume() {

  }

  public void init(Cocos2dxActivity activity) {

    // The SDK is initialized before the CallbackManager is created and callbacks are registered.
    FacebookSdk.sdkInitialize(activity.getApplicationContext());
    _activity = activity;
    _callbackManager = CallbackManager.Factory.create();

    _isLoginForShare = false;

    // Callback registration
    LoginManager.getInstance().registerCallback(_callbackManager,
        new FacebookCallback<LoginResult>() {
          @Override
          public void onSuccess(LoginResult loginResult) {

            // A login made for a share resumes the saved share; any other login goes on to load
            // the profile and friends.
            if (_isLoginForShare) {
              continuePostShare();
            } else {
              requestUserAndFriendsInfo();
            }
          }

          @Override
          public void onCancel() {

            // A cancelled login for a share reports RESULT_FAILED, not RESULT_CANCELLED.
            if (_isLoginForShare) {
              onShare(RESULT_FAILED);
            } else {
              onLogin(false);
            }
          }

          @Override
          public void onError(FacebookException exception) {
            if (_isLoginForShare) {
              onShare(RESULT_FAILED);
            } else {
              onLogin(false);
            }
          }
        });

    // Created here and stopped in onDestroy.
    _profileTracker = new ProfileTracker() {
      @Override
      protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

      }
    };
  }

  /**
   * Creates the dialog once and registers its callback once; later calls reuse it.
   */
  private void ensureShareDialog() {
    if (this._shareDialog != null) {
      return;
    }

    this._shareDialog = new ShareDialog(_activity);
    this._shareDialog.registerCallback(this._callbackManager,
        new FacebookCallback<Sharer.Result>() {
          @Override
          public void onSuccess(Sharer.Result result) {
            // A success result without a post id is reported as RESULT_CANCELLED.
            if (result.getPostId() != null) {
              onShare(RESULT_SUCCESS);
            } else {
              onShare(RESULT_CANCELLED);
            }
          }

          @Override
          public void onCancel() {
            onShare(RESULT_CANCELLED);
          }

          @Override
          public void onError(FacebookException exception) {
            onShare(RESULT_FAILED);
          }
      });
  }

  /**
   * Lazily created once, like the share dialog, with its callback bound to the shared
   * CallbackManager.
   */
  private void ensureGameRequestDialog() {
    if (this._requestDialog != null) {
      return;
    }

    this._requestDialog = new GameRequestDialog(_activity);
    this._requestDialog.registerCallback(_callbackManager,
        new FacebookCallback<GameRequestDialog.Result>() {
          @Override
          public void onSuccess(GameRequestDialog.Result result) {

            // A success result without a request id is reported as RESULT_CANCELLED.
            if (result.getRequestId() != null) {
              onGameRequestPost(RESULT_SUCCESS);
            } else {
              onGameRequestPost(RESULT_CANCELLED);
            }

          }

          @Override
          public void onCancel() {
            onGameRequestPost(RESULT_CANCELLED);
          }

          @Override
          public void onError(FacebookException exception) {
            onGameRequestPost(RESULT_FAILED);
          }
        });
  }

  /**
   * Replays the saved share and clears both the parameters and the flag; does nothing if no share
   * is pending.
   */
  private void continuePostShare() {
    if (this._shareParams != null) {
      postShareDialog(this._shareParams._name, this._shareParams._caption,
          this._shareParams._description, this._shareParams._link, this._shareParams._picUrl);
      this._shareParams = null;
      this._isLoginForShare = false;
    }
  }

  /**
   * Sets the flag before any login starts so the shared login callback takes the right branch.
   */
  private void facebookLoginForRead(boolean doPostShare) {
    this._isLoginForShare = doPostShare;

    Profile profile = Profile.getCurrentProfile();
    AccessToken accessToken = AccessToken.getCurrentAccessToken();

    // The login dialog is skipped only when both a cached profile and a token exist; then user
    // info is loaded directly.
    if (profile == null || accessToken == null) {
      LoginManager.getInstance().logInWithReadPermissions(_activity, this._commonLoginPermissions);
    } else {
      requestUserAndFriendsInfo();
    }
  }

  private void facebookLogout() {
    LoginManager.getInstance().logOut();
    onLogout(true);
  }

  /**
   * Sends the token first, then loads the user and friends in one batched Graph call.
   */
  private void requestUserAndFriendsInfo() {
    final AccessToken accessToken = AccessToken.getCurrentAccessToken();

    // Posted to the GL thread before either Graph request completes, so the token reaches the
    // receiver before user or friends data.
    setToken(accessToken.getToken());

    // request basic user info and friends' who use this app info.
    GraphRequest meRequest = GraphRequest.newMeRequest(accessToken,
        new GraphRequest.GraphJSONObjectCallback() {
          @Override
          public void onCompleted(JSONObject object, GraphResponse response) {

            if (object != null) {
              setUser(object);
            } else {
              onLogin(false);
            }

          }
        });

    Bundle parameters = new Bundle();

    // Produces "id,name,picture", shared by both requests.
    String fields = TextUtils.join(",", new String[] {ID,NAME,PICTURE});
    parameters.putString(FIELDS, fields);
    meRequest.setParameters(parameters);

    // The friends callback, by way of resolveFriendsInfo, is what reports a successful login.
    GraphRequest friendsRequest = GraphRequest.newMyFriendsRequest(accessToken,
      new GraphRequest.GraphJSONArrayCallback() {
        @Override
        public void onCompleted(JSONArray array, GraphResponse response) {

          if (array != null) {
            resolveFriendsInfo(array);
          } else {
            onLogin(false);
          }

        }
      });

    Bundle friendsParams = new Bundle();

    friendsParams.putString(FIELDS, fields);
    friendsRequest.setParameters(friendsParams);

    // Both requests travel in one batch; each callback still fires separately with its own result.
    GraphRequestBatch batch = new GraphRequestBatch(meRequest, friendsRequest);

    GraphRequest.executeBatchAsync(batch);
  }

  /**
   * Builds three parallel arrays in which index i describes the same friend, sends them, and then
   * reports login success.
   */
  private void resolveFriendsInfo(final JSONArray friends) {
    final String[] friendIds = new String[friends.length()];
    final String[] friendNames = new String[friends.length()];
    final String[] friendPicUrls = new String[friends.length()];

    for (int i = 0; i < friends.length(); ++i) {
      JSONObject friend = friends.optJSONObject(i);

      friendIds[i] = friend.optString(ID);
      friendNames[i] = friend.optString(NAME);
      friendPicUrls[i] = getPictureUrl(friend);
    }

    setFriends(friendIds, friendNames, friendPicUrls);
    onLogin(true);
  }

  private void setAllFriends(final JSONArray friends) {
    final String[] friendIds = new String[friends.length()];
    final String[] friendNames = new String[friends.length()];
    final String[] friendPicUrls = new String[friends.length()];

    for (int i = 0; i < friends.length(); ++i) {
      JSONObject friend = friends.optJSONObject(i);

      friendIds[i] = friend.optString(ID);
      friendNames[i] = friend.optString(NAME);
      friendPicUrls[i] = getPictureUrl(friend);
    }

    setAllFriends(friendIds, friendNames, friendPicUrls);
    onLogin(true);
  }

  /**
   * Only the link reaches the dialog; name, caption, description and picUrl are not placed in the
   * content.
   */
  private void postShareDialog(String name, String caption, String description, String link,
      String picUrl) {
    ensureShareDialog();
    this._shareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(link)).build());
  }

  private void postShareDialogWithLogin(String name, String caption, String description,
      String link, String picUrl) {
    // A token alone is enough to share directly here, while facebookLoginForRead also looks at the
    // profile.
    AccessToken accessToken = AccessToken.getCurrentAccessToken();

    if (accessToken != null) {
      postShareDialog(name, caption, description, link, picUrl);
    } else {
      // Saved before the login so that continuePostShare can replay the share from the login
      // callback.
      this._shareParams = new ShareParams(name, caption, description, link, picUrl);
      this._isLoginForShare = true;

      facebookLoginForRead(true);
    }
  }

  /**
   * The same method serves both SEND and ASKFOR; only the action type differs.
   */
  private void postFacebookGameRequest(String message, String userIds, String objectId,
      GameRequestContent.ActionType actionType) {
    this.ensureGameRequestDialog();

    GameRequestContent gameRequestContent = new GameRequestContent.Builder()
      .setMessage(message)
      .setTo(userIds)
      .setActionType(actionType)
      .setObjectId(objectId)
      .build();

    this._requestDialog.show(gameRequestContent);
  }

  /**
   * Lists the user's app requests with their id, sender, action type and object id.
   */
  private void fetchFacebookGameRequests() {
    AccessToken accessToken = AccessToken.getCurrentAccessToken();

    GraphRequest request = GraphRequest.newGraphPathRequest(
      accessToken,
      "me/apprequests",
      new GraphRequest.Callback() {
        @Override
        public void onCompleted(GraphResponse response) {
          JSONObject responseJSON = response.getJSONObject();
          // When the response has no JSON body, no callback is made at all.
          if (responseJSON != null) {
            onGameRequestFetched(responseJSON.toString());
          }
        }
      }
    );

    Bundle params = new Bundle();

    // "object{id}" asks for only the id field of the nested object.
    String fields = TextUtils.join(",", new String[] {"id", "from", "action_type", "object{id}"});
    params.putString(FIELDS, fields);

    request.setParameters(params);
    request.executeAsync();
  }

  /**
   * Sends an HTTP DELETE to the request's id path; success means the response carries no error.
   */
  private void deleteFacebookRequest(final String requestId) {
    AccessToken accessToken = AccessToken.getCurrentAccessToken();

    new GraphRequest(accessToken, requestId, null, HttpMethod.DELETE, new GraphRequest.Callback() {
      @Override
      public void onCompleted(GraphResponse response) {
        onRequestDeleted(requestId, response.getError() == null);
      }
    }).executeAsync();
  }

  /**
   * Implemented in native code; called on the GL thread when no handler is set.
   */
  public static native void nativeSetToken(String token);
  public static native void nativeSetUser(String id, String name, String pictureUrl);
  public static native void nativeSetFriends(String[] ids, String[] names, String[] pictureUrls);
  public static native void nativeSetAllFriends(String[] ids, String[] names, String[] pictureUrls);
  public static native void nativeOnLogin(boolean success);
  public static native void nativeOnLogout(boolean success);
  public static native void nativeOnShare(int result);
  public static native void nativeOnGameRequestPost(int result);
  public static native void nativeOnGameRequestFetched(String requests);
  public static native void nativeOnRequestDeleted(String id, boolean success);

  /**
   * Holder for the lazy singleton used by getInstance.
   */
  private static class FacebookHelperHolder {
    public static final FacebookHelper INSTANCE = new FacebookHelper();
  }

  /**
   * Plain holder for the five share arguments while a login is in progress.
   */
  class ShareParams {
    public String _name;
    public String _caption;
    public String _description;
    public String _link;
    public String _picUrl;

    public ShareParams(String name, String caption, String description, String link, String picUrl) {
      this._name = name;
      this._caption = caption;
      this._description = description;
      this._link = link;
      this._picUrl = picUrl;
    }
  }

}
