/*
 * Stores the Context passed to init for static access; getContext returns null until init has run.
 */
package com.melverio.defender3;

import android.content.Context;

public class ContextHelper
{
    private static Context CONTEXT_INSTANCE;

    public static void init(Context context) 
    {
        CONTEXT_INSTANCE = context;
    }

    public static Context getContext()
    {
        return CONTEXT_INSTANCE;
    }
}
