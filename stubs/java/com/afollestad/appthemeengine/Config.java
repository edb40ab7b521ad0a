package com.afollestad.appthemeengine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for app-theme-engine's Config: colours set here are kept per key in shared preferences
 * on commit and read back with the static getters (0 when never set).
 */
public final class Config {

    private final SharedPreferences.Editor editor;
    private final String key;

    Config(Context context, String key) {
        this.editor = prefs(context).edit();
        this.key = key;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ate_config", Context.MODE_PRIVATE);
    }

    public Config primaryColor(int color) {
        editor.putInt(key + ".primary", color);
        return this;
    }

    public Config accentColor(int color) {
        editor.putInt(key + ".accent", color);
        return this;
    }

    public void commit() {
        editor.commit();
    }

    public static int primaryColor(Context context, String key) {
        return prefs(context).getInt(key + ".primary", 0);
    }

    public static int accentColor(Context context, String key) {
        return prefs(context).getInt(key + ".accent", 0);
    }
}
