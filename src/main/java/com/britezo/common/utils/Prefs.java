/*
 * Typed reads and writes over one private SharedPreferences file named NAME, opened from the
 * application context. Getters fall back to the caller's default when a key is absent. Setters
 * commit through apply().
 */
package com.britezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.britezo.lib.KtxKt;

/**
 * The app's key-value store (one SharedPreferences file). A missing string reads as "".
 */
public class Prefs {

    /**
     * MyLanguageUtil opens this same file by this name directly, so the language setting shares
     * this store.
     */
    public static final String NAME = "prefs";

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The store of the running application. */
    public static Prefs getInstance() {
        // Each call builds a new wrapper, but every wrapper opens the same named file.
        return new Prefs(KtxKt.getAppContext());
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // read sees the value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void saveLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
