package com.recordmusic.musicrecorder.activities;

import android.app.Activity;

/** SKELETON */
public class MainActivity extends Activity {
}
