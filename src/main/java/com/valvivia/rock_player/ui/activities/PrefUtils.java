/*
 * Looks up the default shared preferences on each call; a key that is not there yields
 * defaultValue.
 */
package com.valvivia.rock_player.ui.activities;

import android.content.Context;
import android.preference.PreferenceManager;

/** Reads the app's default shared preferences. */
public class PrefUtils {

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
