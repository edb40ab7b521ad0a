package com.valvivia.rock_player.misc.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Starts the app's screens, and opens this app's page in the store. */
public class ActivityLauncher {

    /**
     * The one place an Intent is built for a screen, so flags added here apply to every alias.
     */
    public static void launch(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }

    public static void start(Context context, Class<?> screen) {
        launch(context, screen);
    }

    public static void openActivity(Context context, Class<?> screen) {
        launch(context, screen);
    }

    public static void open(Context context, Class<?> screen) {
        launch(context, screen);
    }

    public static void rateApp(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store app: the item does nothing.
        }
    }
}
