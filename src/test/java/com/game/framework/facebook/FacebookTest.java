package com.game.framework.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookServer;
import com.facebook.Profile;
import com.melverio.defender3.AppActivity;
import com.melverio.defender3.GameTestBase;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * FacebookHelper as the native side calls it. Login, share and request screens are activities
 * started for a result; the test answers for the user, and the result reaches the SDK through
 * AppActivity.
 */
public class FacebookTest extends GameTestBase {

    private static final String ANN_PIC = "http://pic.example/ann.png";
    private static final String BOB_PIC = "http://pic.example/bob.png";

    private static Intent answer(AppActivity activity, String screen, int resultCode) {
        settle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, resultCode, new Intent());
        settle();
        return started.intent;
    }

    private static List<String> callsAfter(int index) {
        List<String> calls = nativeCalls();
        return calls.subList(index, calls.size());
    }

    private static void ann() throws Exception {
        FacebookServer.setUser("u1", "Ann", ANN_PIC);
        FacebookServer.addFriend("u2", "Bob", BOB_PIC);
    }

    @Test
    public void loginFreshOrCachedGivesTokenUserFriendsThenLogout() throws Exception {
        ann();
        AppActivity activity = startGame();

        FacebookHelper.login();
        Intent login = answer(activity, "com.facebook.LOGIN", Activity.RESULT_OK);
        assertEquals(List.of("public_profile", "user_friends"), login.getStringArrayListExtra("permissions"));
        String token = AccessToken.getCurrentAccessToken().getToken();
        assertEquals(List.of("nativeSetToken(" + token + ")", "nativeSetUser(u1, Ann, " + ANN_PIC + ")",
                "nativeSetFriends([u2], [Bob], [" + BOB_PIC + "])", "nativeOnLogin(true)"), callsAfter(1));

        // Next time the token and profile are cached: no login screen.
        int before = nativeCalls().size();
        FacebookHelper.login();
        settle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("nativeSetToken(" + token + ")", callsAfter(before).get(0));
        assertEquals("nativeOnLogin(true)", callsAfter(before).get(3));

        FacebookHelper.logout();
        settle();
        assertEquals("nativeOnLogout(true)", nativeCalls().get(nativeCalls().size() - 1));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void loginFailsOnCancelOnNoAccountAndOnANullGraphResult() throws Exception {
        AppActivity activity = startGame();
        int before = nativeCalls().size();

        FacebookHelper.login();
        answer(activity, "com.facebook.LOGIN", Activity.RESULT_CANCELED);
        assertEquals(List.of("nativeOnLogin(false)"), callsAfter(before));

        FacebookHelper.login();
        answer(activity, "com.facebook.LOGIN", Activity.RESULT_OK);
        assertEquals(List.of("nativeOnLogin(false)", "nativeOnLogin(false)"), callsAfter(before));

        // A cached token the Graph no longer accepts: neither user nor friends come back.
        AccessToken.setCurrentAccessToken(new AccessToken("stale", "u9"));
        Profile.setCurrentProfile(new Profile("u9", "Gone"));
        before = nativeCalls().size();
        FacebookHelper.login();
        settle();
        assertEquals(List.of("nativeSetToken(stale)", "nativeOnLogin(false)", "nativeOnLogin(false)"), callsAfter(before));
    }

    @Test
    public void shareShowsTheLinkAndReportsTheOutcomeLoggingInFirstWhenNeeded() throws Exception {
        ann();
        AppActivity activity = startGame();
        String link = "http://game.example/invite";

        FacebookHelper.share("My castle", "caption", "description", link, "http://pic.example/game.png");
        assertEquals(link, answer(activity, "com.facebook.SHARE", Activity.RESULT_OK).getStringExtra("link"));
        FacebookHelper.share("My castle", "caption", "description", link, "");
        answer(activity, "com.facebook.SHARE", Activity.RESULT_CANCELED);
        FacebookHelper.share("My castle", "caption", "description", link, "");
        answer(activity, "com.facebook.SHARE", Activity.RESULT_FIRST_USER);
        assertEquals(List.of("nativeOnShare(0)", "nativeOnShare(2)", "nativeOnShare(1)"), callsAfter(1));

        // Not logged in: the login screen comes first, then the share.
        int before = nativeCalls().size();
        FacebookHelper.shareWithLogin("My castle", "caption", "description", link, "");
        answer(activity, "com.facebook.LOGIN", Activity.RESULT_OK);
        assertEquals(link, answer(activity, "com.facebook.SHARE", Activity.RESULT_OK).getStringExtra("link"));
        assertEquals(List.of("nativeOnShare(0)"), callsAfter(before));

        // Logged in now: straight to the share.
        FacebookHelper.shareWithLogin("My castle", "caption", "description", link, "");
        answer(activity, "com.facebook.SHARE", Activity.RESULT_OK);
        assertEquals(List.of("nativeOnShare(0)", "nativeOnShare(0)"), callsAfter(before));
    }

    @Test
    public void gameRequestsAreSentAskedFetchedAndDeleted() throws Exception {
        ann();
        FacebookServer.addAppRequest("r1", "u2", "Bob", "send", "life");
        AppActivity activity = startGame();

        FacebookHelper.sendObject("Have a life", "u2", "life");
        Intent sent = answer(activity, "com.facebook.GAME_REQUEST", Activity.RESULT_OK);
        assertEquals("SEND", sent.getStringExtra("action_type"));
        assertEquals("u2", sent.getStringExtra("to"));
        // No recipient: no request id comes back, which counts as cancelled.
        FacebookHelper.askForObject("Send me a life", "", "life");
        assertEquals("ASKFOR", answer(activity, "com.facebook.GAME_REQUEST", Activity.RESULT_OK).getStringExtra("action_type"));
        FacebookHelper.askForObject("Send me a life", "u2", "life");
        answer(activity, "com.facebook.GAME_REQUEST", Activity.RESULT_CANCELED);
        assertEquals(List.of("nativeOnGameRequestPost(0)", "nativeOnGameRequestPost(2)", "nativeOnGameRequestPost(2)"),
                callsAfter(1));

        FacebookHelper.login();
        answer(activity, "com.facebook.LOGIN", Activity.RESULT_OK);
        int before = nativeCalls().size();
        FacebookHelper.fetchGameRequests();
        settle();
        String fetched = callsAfter(before).get(0);
        assertTrue(fetched, fetched.startsWith("nativeOnGameRequestFetched({\"data\":[{\"id\":\"r1\""));
        assertTrue(fetched.contains("\"object\":{\"id\":\"life\"}"));

        FacebookHelper.deleteRequest("r1");
        settle();
        FacebookHelper.deleteRequest("r1");
        settle();
        assertEquals(List.of("nativeOnRequestDeleted(r1, true)", "nativeOnRequestDeleted(r1, false)"), callsAfter(before + 1));
        FacebookHelper.fetchGameRequests();
        settle();
        assertFalse(nativeCalls().get(nativeCalls().size() - 1).contains("r1"));
    }
}
