package com.ironsource.adqualitysdk.sdk.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class SettingsStore {
    public static final String TABLE_NAME = StringFog.decrypt("", "");
    public static final String keyColumn = StringFog.decrypt("", "");
    public static final String valueColumn = StringFog.decrypt("", "");
    public static final String[] columns;
    public final SQLiteDatabase database;

    static {
        StringFog.decrypt("", "");
        columns = new String[]{StringFog.decrypt("", ""), StringFog.decrypt("", "")};
    }

    public SettingsStore(Context context, String databaseName) {
        this.database = new SettingsDbHelper(context, databaseName).getWritableDatabase();
    }

    public final synchronized int getCount(String keyPattern) {
        Cursor query = null;
        try {
            query = this.database.query(TABLE_NAME, new String[]{StringFog.decrypt("", "")}, StringFog.decrypt("", ""), new String[]{keyPattern.replace('*', '%')}, null, null, null);
            if (query == null || !query.moveToFirst()) {
                return 0;
            }
            return query.getInt(0);
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    public final synchronized void saveValue(String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(valueColumn, value);
        String selection = StringFog.decrypt("", "");
        if (this.database.update(TABLE_NAME, contentValues, selection, new String[]{key}) == 0) {
            contentValues.put(keyColumn, key);
            this.database.replace(TABLE_NAME, null, contentValues);
        }
    }

    public final synchronized String getValue(String key) {
        Cursor query = null;
        try {
            String selection = StringFog.decrypt("", "");
            query = this.database.query(TABLE_NAME, columns, selection, new String[]{key}, null, null, null);
            if (query == null || !query.moveToNext()) {
                return null;
            }
            return query.getString(query.getColumnIndexOrThrow(valueColumn));
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    public final synchronized HashMap<String, String> queryMap(String keyPattern, int limit) {
        Cursor query = null;
        try {
            String pattern = keyPattern.replace('*', '%');
            String selection = StringFog.decrypt("", "");
            query = this.database.query(TABLE_NAME, columns, selection, new String[]{pattern}, null, null, null, limit <= 0 ? null : Integer.toString(limit));
            HashMap<String, String> hashMap = new HashMap<>();
            while (query != null && query.moveToNext()) {
                try {
                    hashMap.put(query.getString(query.getColumnIndexOrThrow(keyColumn)), query.getString(query.getColumnIndexOrThrow(valueColumn)));
                } catch (IllegalArgumentException ignored) {
                }
            }
            return hashMap;
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }
}
