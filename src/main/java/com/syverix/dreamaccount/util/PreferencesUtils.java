/*
 * Wraps one SharedPreferences file, either the app default through the public constructor or a
 * named private file through getInstance. Each put writes one key with apply, which updates memory
 * at once and writes to disk in the background, so a get right after a put sees the new value.
 */
package com.syverix.dreamaccount.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences的简单封装，每次写入即提交
 */
public class PreferencesUtils {
    private SharedPreferences preferences;

    /**
     * 默认配置文件
     */
    public PreferencesUtils(Context context) {
        // Uses the same default file that PreferenceManager gives other parts of the app.
        this(PreferenceManager.getDefaultSharedPreferences(context));
    }

    private PreferencesUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * 指定名称的配置文件
     */
    public static PreferencesUtils getInstance(Context context, String prefName) {
        // Each call builds a new wrapper, but the same name maps to the same underlying
        // preferences.
        return new PreferencesUtils(context.getSharedPreferences(prefName, Context.MODE_PRIVATE));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Reading a key that was stored with a different type makes SharedPreferences throw
     * ClassCastException instead of returning defValue.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
