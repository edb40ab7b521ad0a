/*
 * Keeps one instance, made by init from the application context, and getInstance returns null
 * until init has run. Six setters with different names all write the single returnToPlayer flag
 * through setOpenedFromPlayer, and shouldReturnToPlayer reads it back. The flag lives only in
 * memory, so it starts false in each new process.
 */
package com.valvivia.rock_player.misc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, and the flag that decides where Back from Settings leads:
 * to the player when Settings was opened from it, home otherwise. Set up by RockApp before any screen.
 */
public class AppPrefs {

    private static AppPrefs instance;

    private final SharedPreferences preferences;
    private boolean returnToPlayer;
    private boolean playerStyleFlag;

    private AppPrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void init(Context context) {
        // Each call replaces the earlier instance, and with it any flag values already set.
        instance = new AppPrefs(context.getApplicationContext());
    }

    public static AppPrefs getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setPlayerStyleFlag(boolean playerStyleFlag) {
        this.playerStyleFlag = playerStyleFlag;
    }

    public boolean shouldReturnToPlayer() {
        return returnToPlayer;
    }

    /**
     * Every other setter below funnels here, so whichever ran last decides where Back from
     * Settings leads.
     */
    public void setOpenedFromPlayer(boolean openedFromPlayer) {
        returnToPlayer = openedFromPlayer;
    }

    public void setFlag(boolean flag) {
        setOpenedFromPlayer(flag);
    }

    public void setSettingsChanged(boolean changed) {
        setOpenedFromPlayer(changed);
    }

    public void setReturnToPlayer(boolean returnToPlayer) {
        setOpenedFromPlayer(returnToPlayer);
    }

    public void setMainActivityLoaded(boolean loaded) {
        setOpenedFromPlayer(loaded);
    }

    public void setRestoreOnStart(boolean restore) {
        setOpenedFromPlayer(restore);
    }

    public void setRestoreState(boolean restore) {
        setOpenedFromPlayer(restore);
    }
}
