package com.melverio.defender3.billing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The order ids already granted, kept in preferences so that a purchase redelivered after a
 * restart is not granted again.
 */
public class DataProvider {
    private static DataProvider sDataProvider;
    private final SharedPreferences mOrders;

    private DataProvider(Context context) {
        mOrders = context.getApplicationContext().getSharedPreferences("DataProvider", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        sDataProvider = new DataProvider(context);
    }

    public static DataProvider getDP() {
        return sDataProvider;
    }

    public boolean isExist(String orderId) {
        return mOrders.contains(orderId);
    }

    public void add(String orderId) {
        mOrders.edit().putBoolean(orderId, true).commit();
    }
}
