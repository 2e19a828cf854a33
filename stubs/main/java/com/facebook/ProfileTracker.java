/*
 * Stand-in for the Facebook SDK's profile tracker (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook;

public abstract class ProfileTracker {
    public ProfileTracker() {
        Profile.track(this, true);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        Profile.track(this, false);
    }
}
