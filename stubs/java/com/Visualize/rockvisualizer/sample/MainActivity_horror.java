package com.Visualize.rockvisualizer.sample;

import android.app.Activity;

/** SKELETON */
public class MainActivity_horror extends Activity {
}
