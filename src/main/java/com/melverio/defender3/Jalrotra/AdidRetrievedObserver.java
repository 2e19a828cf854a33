/*
 * Callback that receives the advertising ID and its validity.
 */
package com.melverio.defender3.Jalrotra;

public interface AdidRetrievedObserver {
    void onAdidRetrieved(String adid, boolean isValid);
}
