/*
 * Looks up the device advertising ID once on a background thread and hands the result to callers
 * through AdidRetrievedObserver callbacks. The first retrieveAdid call starts the lookup on a
 * single-thread executor. Calls made while that lookup runs only queue their observer, and calls
 * made after it finishes get the cached value. When the lookup finishes, initAdid stores the id
 * and validity flag under the instance lock, then empties the observer queue and posts each
 * callback to the same executor.
 */
package com.melverio.defender3.Jalrotra;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdidHelper {

    private static final String LOG_TAG = "AdidHelper";

    /**
     * The holder class is loaded only on the first getInstance call, so the shared instance is
     * created lazily under the JVM's class-initialisation locking.
     */
    private static class AdidHelperHolder {
        public static final AdidHelper INSTANCE = new AdidHelper();
    }
    public static AdidHelper getInstance(){
        return AdidHelperHolder.INSTANCE;
    }

    private ConcurrentLinkedQueue<AdidRetrievedObserver> _observers;
    /**
     * One worker thread runs the lookup and then every callback in order, so observers are called
     * on this thread, never on the caller's.
     */
    private ExecutorService _executorService = null;

    private boolean _isAdidInited = false;
    private String _adid;
    private boolean _isValid = false;
    private boolean _isRetriving = false;

    /**
     * The constructor is public, so other instances can exist beside the shared one, each with its
     * own cache and thread.
     */
    public AdidHelper() {
        _observers = new ConcurrentLinkedQueue<AdidRetrievedObserver>();
        _executorService = Executors.newSingleThreadExecutor();
    }

    public void retrieveAdid(AdidRetrievedObserver adidRetrievedObserver, Context context){
        // The observer is queued before the checks, so the next drain includes it, whether that is
        // the immediate one below or the one at the end of a running lookup.
        _observers.add(adidRetrievedObserver);
        if(isAdidInited()){
           notifyObservers(getAdid(), isValid());
            return;
        }
        // A lookup is already running, and its initAdid call will drain this observer along with
        // the rest.
        if(isRetriving()){
            return;
        }
        setIsRetrieving(true);
        _executorService.execute(new Runnable() {
            @Override
            public void run() {
                String adid = null;
                AdvertisingIdClient.Info adInfo = null;
                boolean isValid = false;
                try {
                    // Any Throwable from the lookup leaves adid null and isValid false, and that
                    // result is still cached and delivered.
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    isValid = true;
                } catch (Throwable t) {
                }
                if (adInfo != null && isValid){
                    adid = adInfo.getId();
                }

                // an all-zero id means the user opted out of ad tracking
                if (adid != null && adid.equals("00000000-0000-0000-0000-000000000000")) {
                    adid = "";
                    isValid = false;
                }

                initAdid(adid, isValid);
            }
        });
    }

    private void notifyObservers(final String adid, final boolean isValid) {
        // poll removes each observer, so it is called once, and the loop ends when the queue is
        // empty.
        while (true){
            final AdidRetrievedObserver adidRetrievedObserver = _observers.poll();
            if(adidRetrievedObserver == null){
                return;
            }
            _executorService.execute(new Runnable() {
                @Override
                public void run() {
                    adidRetrievedObserver.onAdidRetrieved(adid, isValid);
                }
            });
        }
    }

    /**
     * Runs on the executor thread and only queues the callbacks, which then run on that same
     * thread after this method returns.
     */
    private synchronized void initAdid(String adid, boolean isValid){
        LogUtil.d(LOG_TAG, "adid: " + adid);
        this._adid = adid;
        this._isValid = isValid;
        _isAdidInited = true;
        _isRetriving = false;
        notifyObservers(adid, isValid);
    }

    private synchronized String getAdid(){
        return _adid;
    }

    private synchronized boolean isAdidInited(){
        return _isAdidInited;
    }

    private synchronized boolean isValid() {
        return _isValid;
    }

    private synchronized boolean isRetriving() {
        return _isRetriving;
    }

    private synchronized void setIsRetrieving(boolean isRetriving) {
        this._isRetriving = isRetriving;
    }
}
