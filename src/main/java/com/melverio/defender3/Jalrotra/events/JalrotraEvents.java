/*
 * Fans each game event out to the enabled analytics backends, calling Facebook, Firebase and
 * AppsFlyer in that order. Each initX method sets its flag and initialises its backend, so only
 * backends whose init has run receive events, and calls made before any init do nothing. Some
 * arguments are reshaped on the way: contentView turns cents into currency units, spendCredits
 * sends its brief argument to Firebase and AppsFlyer, and the custom events get a name prefix.
 */
package com.melverio.defender3.Jalrotra.events;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

public class JalrotraEvents {

    /**
     * Each flag is set by its init method and never reset.
     */
    private static boolean enableFirebase = false;
    private static boolean enableFacebook = false;
    private static boolean enableAppsFlyer = false;

    private static String LOG_TAG = "JalrotraEvents";

    public static void initFirebaseEvents(Activity activity){
        enableFirebase = true;
        FirebaseEvents.init(activity);
    }

    public static void initFacebookEvents(Activity activity){
        enableFacebook = true;
        FacebookEvents.init(activity);
    }

    public static void initAppsFlyerEvents(Activity activity, String AF_DEV_KEY){
        enableAppsFlyer = true;
        AppsFlyerEvents.init(activity, AF_DEV_KEY);
    }

    public static void achievementUnlock(String AchievementId){
        if(enableFacebook){
            FacebookEvents.achievementUnlock(AchievementId);
        }
        if(enableFirebase){
            FirebaseEvents.achievementUnlock(AchievementId);
        }
        if(enableAppsFlyer){
            AppsFlyerEvents.achievementUnlock(AchievementId);
        }
    }

    public static void registrationComplete(String method){
        if(enableFacebook){
            FacebookEvents.registrationComplete(method);
        }
        if(enableFirebase){
            FirebaseEvents.registrationComplete(method);
        }
        if(enableAppsFlyer){
            AppsFlyerEvents.registrationComplete(method);
        }
    }

    public static void contentView(String id, String itemName, String contentType, int amount){
        // Dividing by 100.0 gives a double, so 199 becomes 1.99, where integer division would give
        // 1.
        double vAmount = amount / 100.0;
        if(enableFacebook){
            FacebookEvents.contentView(id, contentType, vAmount);
        }
        if(enableFirebase){
            FirebaseEvents.contentView(id, itemName, contentType, vAmount);
        }
        if(enableAppsFlyer){
            AppsFlyerEvents.contentView(id, contentType, vAmount);
        }
    }

    /**
     * Reuses the id as the Firebase item name.
     */
    public static void contentView(String id, String contentType, int amount){
        contentView(id, id, contentType, amount);
    }

    public static void levelAchieved(int level){
        if(enableFacebook){
            FacebookEvents.levelAchieved(level);
        }
        if(enableFirebase){
            FirebaseEvents.levelAchieved(level);
        }
        if(enableAppsFlyer){
            AppsFlyerEvents.levelAchieved(level);
        }
    }

    public static void spendCredits(String contentId, String currencyTypeName, double amount){
        // The brief defaults to virtualCurrency.
        spendCredits(contentId, currencyTypeName, "virtualCurrency", amount);
    }

    /**
     * Facebook gets currencyTypeName in its content-type slot, while Firebase and AppsFlyer get
     * brief in that slot. Example: spendCredits("sword", "gems", 50) gives Facebook gems and the
     * other two virtualCurrency.
     */
    public static void spendCredits(String contentId, String currencyTypeName, String brief, double amount){
        if(enableFacebook){
            FacebookEvents.spendCredits(contentId, currencyTypeName, amount);
        }
        if(enableFirebase){
            FirebaseEvents.spendCredits(contentId, brief, amount);
        }
        if(enableAppsFlyer){
            AppsFlyerEvents.spendCredits(contentId, brief, amount);
        }
    }

    public static void tutorialComplete(){
        if(enableFacebook){
            FacebookEvents.tutorialComplete();
        }
        if(enableFirebase){
            FirebaseEvents.tutorialComplete();
        }
        if(enableAppsFlyer){
            AppsFlyerEvents.tutorialComplete();
        }

    }

    /**
     * Firebase is skipped, and orderId is unused; productName is what the backends record.
     */
    public static void logPurchase(String orderId, String productName, float amount){
        if(enableFacebook){
            FacebookEvents.logPurchase(productName, amount);
        }
        if(enableAppsFlyer){
            AppsFlyerEvents.logPurchase(productName, amount);
        }
    }

    public static void trackFirstPurchase(){
        if(enableFacebook){
            FacebookEvents.trackFirstPurchase();
        }
        if(enableFirebase){
            FirebaseEvents.trackFirstPurchase();
        }
        if(enableAppsFlyer){
            AppsFlyerEvents.trackFirstPurchase();
        }

    }


    /**
     * Every custom event is prefixed, e.g. "level5" becomes "Jalrotra_level5". The same pair is
     * built as a Bundle for Facebook and Firebase and as a map for AppsFlyer.
     */
    public static void trackCustomEvent(String eventName, String key, String value) {
        // A Throwable from one backend is caught here, but it skips the backends after it for this
        // event. Facebook catches its own errors, so the skip can only come from Firebase.
        try{
            eventName = "Jalrotra_"+eventName;
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            // AppsFlyer takes a map rather than a Bundle, so the same pair is copied into both.
            HashMap<String, Object> bundle2 = new HashMap<String, Object>();
            bundle2.put(key, value);

            if(enableFacebook){
                FacebookEvents.trackCustomEvent(eventName, bundle);
            }

            if(enableFirebase){
                FirebaseEvents.trackCustomEvent(eventName, bundle);
            }

            if(enableAppsFlyer){
                AppsFlyerEvents.trackCustomEvent(eventName, bundle2);
            }
        }catch (Throwable t){
            t.printStackTrace();
        }


    }


    public static void trackCustomEvent(String eventName) {
        try{
            eventName = "Jalrotra_"+eventName;
            Bundle bundle = new Bundle();
            // Both payloads are empty, so each backend receives only the prefixed name.
            HashMap<String, Object> bundle2 = new HashMap<String, Object>();


            if(enableFacebook){
                FacebookEvents.trackCustomEvent(eventName, bundle);
            }

            if(enableFirebase){
                FirebaseEvents.trackCustomEvent(eventName, bundle);
            }

            if(enableAppsFlyer){
                AppsFlyerEvents.trackCustomEvent(eventName, bundle2);
            }
        }catch (Throwable t){
            t.printStackTrace();
        }


    }


}
