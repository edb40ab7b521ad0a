package com.musicDb;

import android.app.Activity;

/** SKELETON */
public class MainActivity extends Activity {
}
