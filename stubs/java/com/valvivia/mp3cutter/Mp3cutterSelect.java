package com.valvivia.mp3cutter;

import android.app.Activity;

/** SKELETON */
public class Mp3cutterSelect extends Activity {
}
