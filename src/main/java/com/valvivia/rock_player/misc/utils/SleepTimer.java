/*
 * Uses one main-thread Handler and one static Runnable, so starting again replaces the pending
 * stop rather than adding a second one. The start dialog posts expire after the entered minutes,
 * and expire stops the current StreamPlayer if there is one and clears isActive, as stop also
 * does. cancel and showSetDialog are other names for stop and start, and showCancelDialog asks
 * before it calls stop.
 */
package com.valvivia.rock_player.misc.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.valvivia.rock_player.ui.activities.StreamPlayer;

/**
 * The sleep timer of the overflow menu: after the minutes the user enters, what StreamPlayer plays
 * is stopped. One timer for the whole app; isActive tells whether it is running.
 */
public class SleepTimer {

    /**
     * A flag for callers to read: set on Start, cleared by expiry or by stop.
     */
    public static boolean isActive = false;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final Runnable expire = new Runnable() {
        @Override
        public void run() {
            // If nothing is playing when the time is up, the timer only clears its flag.
            if (StreamPlayer.getInstance() != null) {
                StreamPlayer.getInstance().stop();
            }
            isActive = false;
        }
    };

    /** Asks for the minutes, then starts the timer. */
    public static void start(final Context context) {
        final EditText minutes = new EditText(context);
        minutes.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(context)
                .setTitle("Sleep timer (minutes)")
                .setView(minutes)
                .setPositiveButton("Start", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = minutes.getText().toString();
                        // An empty field closes the dialog without touching a running timer.
                        if (text.isEmpty()) {
                            return;
                        }
                        // Drops any pending expiry first, so only the newest entry decides when
                        // the music stops.
                        handler.removeCallbacks(expire);
                        // Minutes become milliseconds: 5 gives 5 * 60000 = 300000 ms.
                        handler.postDelayed(expire, Long.parseLong(text) * 60000L);
                        isActive = true;
                        Toast.makeText(context, "Music stops in " + text + " minutes", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void stop(Context context) {
        // Removing the pending Runnable is what cancels the timer; the song that is playing goes
        // on.
        handler.removeCallbacks(expire);
        isActive = false;
        Toast.makeText(context, "Sleep timer cancelled", Toast.LENGTH_SHORT).show();
    }

    public static void cancel(Context context) {
        stop(context);
    }

    public static void showSetDialog(Context context) {
        start(context);
    }

    public static void showCancelDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Cancel the sleep timer?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stop(context);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
