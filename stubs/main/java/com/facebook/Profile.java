/*
 * Stand-in for the Facebook SDK's user profile, with the trackers told of each change (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class Profile {
    private static Profile sCurrent;
    private static final List<ProfileTracker> sTrackers = new ArrayList<>();
    private final String mId;
    private final String mName;

    public Profile(String id, String name) {
        mId = id;
        mName = name;
    }

    public static synchronized Profile getCurrentProfile() {
        return sCurrent;
    }

    public static synchronized void setCurrentProfile(Profile profile) {
        Profile old = sCurrent;
        sCurrent = profile;
        // Notifies even when unchanged; the SDK notifies only on change.
        for (ProfileTracker tracker : new ArrayList<>(sTrackers)) {
            tracker.onCurrentProfileChanged(old, profile);
        }
    }

    static synchronized void track(ProfileTracker tracker, boolean tracking) {
        sTrackers.remove(tracker);
        if (tracking) {
            sTrackers.add(tracker);
        }
    }
}
