package com.melverio.defender3;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;

/** Its own class: the game keeps the first advertising id answer for the whole process. */
public class AdIdUnavailableTest extends GameTestBase {

    @Test
    public void advertisingIdIsEmptyWhenTheServiceFails() {
        AdvertisingIdClient.setServiceAvailable(false);
        startGame();
        waitFor(() -> logs("AdidHelper").contains("adid: null"));
        settle();
        assertEquals("", AdHelper.getAdId());
    }
}
