package com.melverio.defender3;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Its own class: the game keeps the first advertising id answer for the whole process. */
public class AdIdTest extends GameTestBase {

    @Test
    public void advertisingIdComesFromTheService() throws Exception {
        startGame();
        String id = AdvertisingIdClient.getAdvertisingIdInfo(RuntimeEnvironment.getApplication()).getId();
        waitFor(() -> !AdHelper.getAdId().isEmpty());
        assertEquals(id, AdHelper.getAdId());
    }
}
