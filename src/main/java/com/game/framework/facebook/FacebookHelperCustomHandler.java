package com.game.framework.facebook;

/**
 * Receives FacebookHelper's results instead of the native side when one is set.
 */
public interface FacebookHelperCustomHandler {
  void onLogin(boolean success);

  void onLogout(boolean success);

  void onShare(int result);

  void onGameRequestPost(int result);

  void onGameRequestFetched(String data);

  void onRequestDeleted(String requestId, boolean success);

  void setToken(String token);

  void setUser(String userId, String userName, String userPic);

  void setFriends(String[] friendIds, String[] friendNames, String[] friendPicUrls);
}
