package com.alarms.ui;

import android.app.Activity;

/** SKELETON */
public class MainActivity extends Activity {
}
