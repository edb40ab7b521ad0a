package com.soundcontrol;

import android.app.Activity;

/** SKELETON */
public class MainActivity extends Activity {
}
