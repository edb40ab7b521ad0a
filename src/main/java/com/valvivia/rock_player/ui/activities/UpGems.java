package com.valvivia.rock_player.ui.activities;

import android.app.Activity;

/** SKELETON */
public class UpGems extends Activity {
}
