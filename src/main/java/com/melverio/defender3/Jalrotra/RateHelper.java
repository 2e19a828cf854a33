package com.melverio.defender3.Jalrotra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.safedk.android.utils.Logger;

public class RateHelper {
    /**
     * Set by rate(Activity) and used by every later openURL call, including those made through
     * rate(String).
     */
    private static Activity sActivity;
    static final String LOG_TAG = "RateHelper";

    public static void rate(Activity activity) {
        sActivity = activity;
        rate(activity.getApplicationContext().getApplicationInfo().packageName);
    }

    public static void rate(String packageName){
        openURL(getRateUrl(packageName));
    }

    public static String getRateUrl(String packageName) {
        return "market://details?id=" + packageName;
    }

    public static void openURL(String url) {
        // Any failure while parsing or starting the activity, such as no installed app handling
        // the URI, is caught and logged as a warning with the URL.
        try {
            Uri uri = Uri.parse(url);
            LogUtil.i(LOG_TAG, "uri " + uri.toString());
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(
                    sActivity,
                    new Intent(Intent.ACTION_VIEW, uri)
            );
        } catch (Throwable e) {
            LogUtil.w(LOG_TAG, "open url " + url, e);
        }
    }

    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // Logs a fixed message through the imported Logger, then starts the intent only when it is
        // non-null.
        if (intent == null){return;}
        activity.startActivity(intent);
    }


}
