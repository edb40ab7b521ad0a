package com.bumptech.glide;

import android.content.Context;

/**
 * Plain stand-in for a class whose name hides what it does (PlayingActivity calls it on destroy).
 * Nothing is decoded or guessed: h() does nothing.
 */
public class g_2 {

    public static g_2 a(Context context) {
        return new g_2();
    }

    public void h() {
    }
}
