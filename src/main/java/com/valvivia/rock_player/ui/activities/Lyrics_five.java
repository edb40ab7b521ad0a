/*
 * Shows a lyrics screen with the same banner, opening interstitial and ad-gated navigation as the
 * other lyrics screens, plus its own sleep-timer dialog. The gate works like this: when adHelper
 * reports an ad ready, the slot is consumed, the interstitial is shown, and a callback is
 * registered whose onAdClosed runs the action; otherwise the action runs at once. The dialog timer
 * keeps its state in instance fields and schedules stopMusic on a main-thread Handler, which stops
 * StreamPlayer when it fires. The options menu's sleep item uses the SleepTimer utility and none
 * of those fields.
 */
package com.valvivia.rock_player.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Visualize.rockvisualizer.sample.MainActivity;
import com.lantouzi.wheelview.WheelView;
import com.valvivia.mp3cutter.Mp3cutterSelect;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.misc.utils.ActivityLauncher;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.misc.utils.SleepTimer;

import java.util.ArrayList;
import java.util.List;

public class Lyrics_five extends Activity {

    /**
     * Plain back control whose click takes the same path as the system back key.
     */
    ImageButton backButton;

    /**
     * Assigned once in onCreate and used by every gated handler, including the dialog's set and
     * cancel buttons.
     */
    AdManager adHelper;


    /**
     * Static, so the colour is shared by all instances. It is read each time the dialog's set and
     * remove buttons are styled.
     */
    public static int buttonColor = Color.parseColor("#B24242");

    /**
     * Minute values shown in the wheel, as strings. The list is refilled on every
     * showSleepTimerDialog call.
     */
    List<String> timerValues = new ArrayList<String>();
    /**
     * True from the moment a timer is set until stopMusic runs or remove or cancel clears it. It
     * decides which of the dialog's two layouts is shown.
     */
    boolean timerActive = false;
    /**
     * Cleared by the remove and cancel buttons; no code in this class reads it.
     */
    boolean stopAfterSong = false;
    /**
     * Wall-clock milliseconds when the timer was set. Together with timerMinutes it gives the
     * minutes left, and the remove button resets both to 0.
     */
    long timerStartTime = 0;
    int timerMinutes = 0;
    /**
     * Posted by the set button for timerMinutes: stops what StreamPlayer plays and clears the
     * timer. The remove button takes it back.
     */
    final Handler timerHandler = new Handler(Looper.getMainLooper());
    final Runnable stopMusic = new Runnable() {
        @Override
        public void run() {
            // getInstance is checked before stop, so a timer that fires with no player only clears
            // timerActive.
            if (StreamPlayer.getInstance() != null) {
                StreamPlayer.getInstance().stop();
            }
            // Clearing the flag here makes the next dialog open with the picker rather than the
            // countdown text.
            timerActive = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics_five);
        setTitle("Rock Music Lyrics");

        // Must be assigned before the listeners below are attached, because each of them
        // dereferences adHelper.
        adHelper = new AdManager();

        adHelper.loadBanner(this, findViewById(R.id.addview));

        // Requested on every creation, with no readiness check and no callback.
        adHelper.showInterstitial(this);

        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                onBackPressed();
            }
        });


        // The shaake_anim animation is started on backbutton2 as soon as the screen is built.
        findViewById(R.id.backbutton2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shaake_anim));

        // Ad-only button: when an ad is ready it is shown and onAdClosed does nothing; otherwise a
        // short "Not Available" toast appears.
        findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // Only the ad is shown here
                        }
                    });
                } else {

                    Toast.makeText(getApplicationContext(), "Not Available", Toast.LENGTH_SHORT).show();



                }
            }
        });


        // Opens the visualizer's MainActivity through the gate: after the ad closes when one was
        // ready, or immediately otherwise.
        findViewById(R.id.visual_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(Lyrics_five.this,
                                    MainActivity.class));

                        }
                    });
                } else {
                    startActivity(new Intent(Lyrics_five.this,
                            MainActivity.class));


                }
            }
        });



        // Opens the in-screen timer dialog rather than SleepTimer, after the ad closes or at once.
        findViewById(R.id.sleep_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {



                            showSleepTimerDialog();

                        }
                    });
                } else {



                    showSleepTimerDialog();

                }
            }
        });







    }

    /**
     * Builds a new untitled dialog on each call and shows one of two states. With no timer running
     * it shows the wheel and set/cancel buttons; with a timer running it shows the minutes-left
     * text and the remove button. Set schedules stopMusic, and remove unschedules it and resets
     * the fields.
     */
    public void showSleepTimerDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sleep_timer_dialog);

        // Cleared first so that reopening the dialog does not append a second copy of the 20
        // values.
        timerValues.clear();
        timerValues.add("1");
        timerValues.add("10");
        timerValues.add("15");
        timerValues.add("20");
        timerValues.add("25");
        timerValues.add("30");
        timerValues.add("35");
        timerValues.add("40");
        timerValues.add("45");
        timerValues.add("50");
        timerValues.add("55");
        timerValues.add("60");
        timerValues.add("65");
        timerValues.add("70");
        timerValues.add("75");
        timerValues.add("80");
        timerValues.add("85");
        timerValues.add("90");
        timerValues.add("95");
        timerValues.add("100");

        // Every entry is a digit string, so the set handler's parseInt of the selected item
        // succeeds for any position.
        final WheelView wheelPicker = dialog.findViewById(R.id.wheelPicker);
        wheelPicker.setItems(timerValues);

        TextView title = dialog.findViewById(R.id.sleep_dialog_title_text);
        // The title keeps the layout's typeface when SplashScreen has not loaded one.
        if (SplashScreen.typeface != null)
            title.setTypeface(SplashScreen.typeface);

        Button setButton = dialog.findViewById(R.id.set_button);
        Button cancelButton = dialog.findViewById(R.id.cancel_button);
        Button removeTimerButton = dialog.findViewById(R.id.remove_timer_button);

        LinearLayout button_wrapper = dialog.findViewById(R.id.button_wrapper);
        final TextView timerSetText = dialog.findViewById(R.id.timer_set_text);

        // Set button conf
        setButton.setBackgroundColor(buttonColor);

        // Remove Timer button conf
        removeTimerButton.setBackgroundColor(buttonColor);


        // Cancel button conf
        cancelButton.setBackgroundColor(Color.WHITE);

        // Active timer: the picker and the set/cancel row are hidden, and only the status text and
        // remove button remain.
        if (timerActive) {
            wheelPicker.setVisibility(View.GONE);
            button_wrapper.setVisibility(View.GONE);
            removeTimerButton.setVisibility(View.VISIBLE);
            timerSetText.setVisibility(View.VISIBLE);

            long timePassed = System.currentTimeMillis() - timerStartTime;


            // Elapsed milliseconds are cut down to whole minutes by integer division, then
            // subtracted. Example: a 30-minute timer set 125000 ms ago gives 125000/1000 = 125 s,
            // 125/60 = 2, so 28 minutes are left. After 29 full minutes the result is 1, and from
            // 30 on it is 0 or less.
            int time_left_min = (int) (timerMinutes - (timePassed / 1000) / 60);
            // More than one minute gets the plural message and exactly one the singular. Zero or
            // below falls through to the end-of-song message.
            if (time_left_min > 1) {
                timerSetText.setText("Timer set for " + time_left_min + " minutes from now.");
            } else if (time_left_min == 1) {
                timerSetText.setText("Timer set for 1 minute from now.");
            } else {
                timerSetText.setText("Music will stop after completion of current song");
            }
        } else {
            wheelPicker.setVisibility(View.VISIBLE);
            button_wrapper.setVisibility(View.VISIBLE);
            removeTimerButton.setVisibility(View.GONE);
            timerSetText.setVisibility(View.GONE);
        }

        removeTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unscheduling stopMusic first means the pending stop never fires for this timer.
                // The fields then go back to their idle values.
                timerHandler.removeCallbacks(stopMusic);
                timerActive = false;
                stopAfterSong = false;
                timerMinutes = 0;
                timerStartTime = 0;

                Toast.makeText(Lyrics_five.this, "Timer removed", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        // Sets the timer from the wheel selection. In the ad branch nothing is scheduled and the
        // dialog stays open until the ad closes.
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            timerActive = true;

                            // The selected position indexes the wheel's own items. For example,
                            // choosing "15" yields 15.
                            int minutes = Integer.parseInt(wheelPicker.getItems().get(wheelPicker.getSelectedPosition()));

                            timerMinutes = minutes;
                            timerStartTime = System.currentTimeMillis();
                            // The delay is in milliseconds: 15 minutes gives 15 * 60000L = 900000.
                            // The L suffix makes the product a long, as postDelayed expects.
                            timerHandler.postDelayed(stopMusic, minutes * 60000L);


                            // The toast reports the chosen minutes, not the time left.
                            Toast.makeText(Lyrics_five.this, "Timer set for " + minutes + " minutes", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();

                        }
                    });
                } else {



                    // No ad ready: the same steps as the ad branch run immediately.
                    timerActive = true;

                    int minutes = Integer.parseInt(wheelPicker.getItems().get(wheelPicker.getSelectedPosition()));

                    timerMinutes = minutes;
                    timerStartTime = System.currentTimeMillis();
                    // Same scheduling as the ad branch. The start time is recorded just before
                    // posting, so the dialog's minutes-left figure counts from here.
                    timerHandler.postDelayed(stopMusic, minutes * 60000L);


                    Toast.makeText(Lyrics_five.this, "Timer set for " + minutes + " minutes", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();

                }



            }
        });




        // Clears timerActive and stopAfterSong, then closes the dialog. Through the gate this
        // happens only after the ad closes.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            timerActive = false;
                            stopAfterSong = false;

                            dialog.dismiss();

                        }
                    });
                } else {



                    timerActive = false;
                    stopAfterSong = false;

                    dialog.dismiss();

                }




            }
        });


        // Shown only after every button has its listener, so no click can reach an unset handler.
        dialog.show();

    }











    /**
     * Inflates menu_extra into the menu, and returning true makes Android display it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_extra, menu);
        return true;
    }

    /**
     * Dispatches on the item id, with the same gate and fall-through return as the other lyrics
     * screens. The sleep-timer item here does not touch this screen's dialog timer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {


            case R.id.action_quiz:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent intent = new Intent(Lyrics_five.this, Rock_quiz.class);
                            startActivity(intent);

                        }
                    });
                } else {


                    Intent intent = new Intent(Lyrics_five.this, Rock_quiz.class);
                    startActivity(intent);

                }


                break;

            case R.id.action_ringtone_cutter:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {


                            Intent intent = new Intent(Lyrics_five.this, Mp3cutterSelect.class);
                            startActivity(intent);

                        }
                    });
                } else {


                    Intent intent = new Intent(Lyrics_five.this, Mp3cutterSelect.class);
                    startActivity(intent);

                }


                break;


            case R.id.action_picker:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_five.this, Mp3_Cutter.class);
                            startActivity(intent);


                        }
                    });
                } else {

                    Intent intent = new Intent(Lyrics_five.this, Mp3_Cutter.class);
                    startActivity(intent);


                }

                break;

            // The AppPrefs flag is cleared before SettingsActivity starts, in both branches.
            case R.id.action_settings:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {


                            AppPrefs.getInstance().setFlag(false);
                            ActivityLauncher.start(Lyrics_five.this, SettingsActivity.class);

                        }
                    });
                } else {

                    AppPrefs.getInstance().setFlag(false);
                    ActivityLauncher.start(Lyrics_five.this, SettingsActivity.class);

                }
                break;

            case R.id.action_eq:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            ActivityLauncher.start(Lyrics_five.this, EqualizerActivity.class);

                        }
                    });
                } else {

                    ActivityLauncher.start(Lyrics_five.this, EqualizerActivity.class);


                }
                break;


            case R.id.action_get_music:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent intent = new Intent(Lyrics_five.this, RockMainActivity.class);
                            startActivity(intent);


                        }
                    });
                } else {


                    startActivity(new Intent(Lyrics_five.this, RockMainActivity.class));


                }

                break;

            case R.id.action_streaming:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {


                            Intent intent = new Intent(Lyrics_five.this, RockMainActivity_Stream.class);
                            startActivity(intent);
                        }
                    });
                } else {


                    Intent intent = new Intent(Lyrics_five.this, RockMainActivity_Stream.class);
                    startActivity(intent);

                }


                break;

            case R.id.action_lyrics:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_five.this, UpGems.class);
                            startActivity(intent);


                        }
                    });
                } else {

                    startActivity(new Intent(Lyrics_five.this, UpGems.class));


                }
                break;

            // Toggles the SleepTimer utility by its isActive flag. This path neither reads nor
            // changes timerActive, timerHandler or stopMusic.
            case R.id.action_sleep_timer:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            if (!SleepTimer.isActive) {
                                SleepTimer.start(Lyrics_five.this);
                            } else {
                                SleepTimer.stop(Lyrics_five.this);
                            }

                        }
                    });
                } else {

                    if (!SleepTimer.isActive) {
                        SleepTimer.start(Lyrics_five.this);
                    } else {
                        SleepTimer.stop(Lyrics_five.this);
                    }


                }

                break;

            // Help is not ad-gated: it opens a mail app through an ACTION_VIEW mailto intent.
            case R.id.action_help:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("mailto:support@player.example"));
                // If no installed app handles a mailto URI, startActivity throws
                // ActivityNotFoundException, which is caught below.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto: the item does nothing.
                }
                break;

            case R.id.action_morering:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_five.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_five.this, Rock_mp3tone.class);
                            startActivity(intent);


                        }
                    });
                } else {

                    startActivity(new Intent(Lyrics_five.this, Rock_mp3tone.class));


                }

                break;

            // About, share and rate run directly with no ad gate.
            case R.id.about:
                ActivityLauncher.start(Lyrics_five.this, Rock_Main_about.class);
                break;
            case R.id.shares:
                // A text/plain ACTION_SEND with the store link as EXTRA_TEXT, sent through a
                // chooser titled from R.string.Shares.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=com.Rock.musicdownloader");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getString(R.string.Shares)));
                break;
            case R.id.rateus:
                ActivityLauncher.rateApp(Lyrics_five.this);
                break;

        }
        // Reached for every item, handled or not. The superclass result is returned rather than
        // true.
        return super.onOptionsItemSelected(item);
    }


}
