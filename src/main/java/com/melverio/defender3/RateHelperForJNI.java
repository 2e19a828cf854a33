/*
 * Keeps the context passed to init as an Activity and hands it to RateHelper.rate. init must
 * receive an Activity and run before rate.
 */
package com.melverio.defender3;

import android.app.Activity;
import android.content.Context;

import com.melverio.defender3.Jalrotra.RateHelper;

public class RateHelperForJNI
{
    private static Activity _activity;
    public static void init(Context context)
    {
        _activity = (Activity)context;
    }

    public static void rate()
    {
        RateHelper.rate(_activity);
    }
}
