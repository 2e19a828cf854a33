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

    public SettingsStore(Context context, String str) {
        this.database = new SettingsDbHelper(context, str).getWritableDatabase();
    }

    public final synchronized int getCount(String str) {
        Cursor query = null;
        try {
            query = this.database.query(TABLE_NAME, new String[]{StringFog.decrypt("", "")}, StringFog.decrypt("", ""), new String[]{str.replace('*', '%')}, null, null, null);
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

    public final synchronized void saveValue(String str, String str2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(valueColumn, str2);
        String selection = StringFog.decrypt("", "");
        if (this.database.update(TABLE_NAME, contentValues, selection, new String[]{str}) == 0) {
            contentValues.put(keyColumn, str);
            this.database.replace(TABLE_NAME, null, contentValues);
        }
    }

    public final synchronized String getValue(String str) {
        Cursor query = null;
        try {
            String selection = StringFog.decrypt("", "");
            query = this.database.query(TABLE_NAME, columns, selection, new String[]{str}, null, null, null);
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

    public final synchronized HashMap<String, String> queryMap(String str, int i) {
        Cursor query = null;
        try {
            String replace = str.replace('*', '%');
            String selection = StringFog.decrypt("", "");
            String[] strArr = {replace};
            query = this.database.query(TABLE_NAME, columns, selection, strArr, null, null, null, i <= 0 ? null : Integer.toString(i));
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
