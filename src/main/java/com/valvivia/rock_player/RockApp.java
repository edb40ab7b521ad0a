package com.valvivia.rock_player;

import android.app.Application;

import com.valvivia.rock_player.misc.utils.AppPrefs;

/** Sets up what the screens need before the first one opens. */
public class RockApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.init(this);
    }
}
