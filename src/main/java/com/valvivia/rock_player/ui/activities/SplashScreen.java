package com.valvivia.rock_player.ui.activities;

import android.graphics.Typeface;

/** Holds a typeface for dialog titles; null keeps the layout's own. */
public class SplashScreen {

    public static Typeface typeface;
}
