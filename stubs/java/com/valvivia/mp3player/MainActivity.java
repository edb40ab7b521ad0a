package com.valvivia.mp3player;

import android.app.Activity;

/** SKELETON */
public class MainActivity extends Activity {
}
