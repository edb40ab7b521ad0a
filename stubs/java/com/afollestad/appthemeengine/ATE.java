package com.afollestad.appthemeengine;

import android.content.Context;

/**
 * Stand-in for app-theme-engine, which no registry serves: only the calls this app makes. A config
 * keeps a primary and an accent colour per key.
 */
public final class ATE {

    public static Config config(Context context, String key) {
        return new Config(context, key);
    }
}
