/*
 * A base screen that creates and preloads an AdManager in onCreate and builds the shared overflow
 * menu from menu_extra. Most menu items follow one pattern: when an ad is loaded it is shown, the
 * next one is requested, and the navigation goes into the ad callback's onAdClosed; otherwise the
 * navigation runs at once. PlayerActivity_stream inherits adManager and uses the same pattern for
 * its own buttons.
 */
package com.valvivia.rock_player.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.valvivia.mp3cutter.Mp3cutterSelect;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.misc.utils.ActivityLauncher;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.misc.utils.SleepTimer;

public class RockBaseActivity extends Activity {

    /**
     * Created in onCreate, so it stays null until then; subclasses must call super.onCreate before
     * using it.
     */
    AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every subclass that calls super.onCreate gets this title too.
        setTitle("Rock Mp3 Music Player");

        // Preload an ad that menu actions show before navigating
        adManager = new AdManager();
        adManager.loadAd(this);

    }

    /**
     * MenuBuilder is a restricted support class, which is why lint is suppressed here; turning on
     * optional icons makes the menu_extra icons show in the overflow list.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.menu_extra, menu);

        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every case breaks out to the superclass call at the end instead of returning true
        // itself.
        switch (item.getItemId()) {


            case R.id.action_ringtone_cutter:
                // A shown ad holds back the cutter screen until onAdClosed, and calling loadAd
                // right after showAd requests the ad for the next tap.
                if (adManager.isAdLoaded()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent intent = new Intent(RockBaseActivity.this, Mp3cutterSelect.class);
                            startActivity(intent);

                        }
                    });
                } else {
                    Intent intent = new Intent(this, Mp3cutterSelect.class);
                    startActivity(intent);

                }


                break;
            // Streaming, get music, share, rate, about and help skip the ad and act at once.
            case R.id.action_streaming:
                Intent intent = new Intent(this, RockMainActivity_Stream.class);
                startActivity(intent);
                break;
            case R.id.action_get_music:
                Intent intent5 = new Intent(this, RockMainActivity.class);
                startActivity(intent5);
                break;
            case R.id.shares:
                // An ACTION_SEND with plain text, shown through a chooser titled from
                // R.string.Shares so the user picks the app that sends it.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=com.Rock.musicdownloader");
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.Shares)));
                break;
            case R.id.rateus:
                ActivityLauncher.rateApp(this);
                break;
            case R.id.about:
                ActivityLauncher.launch(this, Rock_Main_about.class);
                break;
            case R.id.action_eq:
                if (adManager.isAdLoaded()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            ActivityLauncher.launch(RockBaseActivity.this, EqualizerActivity.class);

                        }
                    });
                } else {
                    ActivityLauncher.launch(this, EqualizerActivity.class);

                }

                break;
            case R.id.action_settings:
                if (adManager.isAdLoaded()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            // Both branches clear the opened-from-player flag that
                            // PlayingActivity.openSettings sets, before settings opens.
                            AppPrefs.getInstance().setOpenedFromPlayer(false);
                            ActivityLauncher.launch(RockBaseActivity.this, SettingsActivity.class);

                        }
                    });
                } else {
                    AppPrefs.getInstance().setOpenedFromPlayer(false);
                    ActivityLauncher.launch(RockBaseActivity.this, SettingsActivity.class);

                }
                break;


            case R.id.action_quiz:
                if (adManager.isAdLoaded()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent intent6 = new Intent(RockBaseActivity.this, Rock_quiz.class);
                            startActivity(intent6);

                        }
                    });
                } else {
                    Intent intent6 = new Intent(this, Rock_quiz.class);
                    startActivity(intent6);
                }


                break;
            case R.id.action_morering:
                if (adManager.isAdLoaded()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent2 = new Intent(RockBaseActivity.this, Rock_mp3tone.class);
                            startActivity(intent2);


                        }
                    });
                } else {
                    Intent intent2 = new Intent(this, Rock_mp3tone.class);
                    startActivity(intent2);
                }


                break;
            case R.id.action_lyrics:
                if (adManager.isAdLoaded()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent intent3 = new Intent(RockBaseActivity.this, UpGems.class);
                            startActivity(intent3);

                        }
                    });
                } else {
                    Intent intent3 = new Intent(this, UpGems.class);
                    startActivity(intent3);

                }

                break;
            case R.id.action_picker:
                if (adManager.isAdLoaded()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent intent4 = new Intent(RockBaseActivity.this, Mp3_Cutter.class);
                            startActivity(intent4);

                        }
                    });
                } else {
                    Intent intent4 = new Intent(this, Mp3_Cutter.class);
                    startActivity(intent4);

                }


                break;

            case R.id.action_sleep_timer:
                if (adManager.isAdLoaded()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // Toggles on the static SleepTimer.isActive: it starts a timer when
                            // none is running and cancels the running one otherwise.
                            if (!SleepTimer.isActive) {
                                SleepTimer.start(RockBaseActivity.this);
                            } else {
                                SleepTimer.cancel(RockBaseActivity.this);
                            }

                        }
                    });
                } else {
                    if (!SleepTimer.isActive) {
                        SleepTimer.start(RockBaseActivity.this);
                    } else {
                        SleepTimer.cancel(RockBaseActivity.this);
                    }

                }


                break;
            case R.id.action_help:
                Intent send = new Intent(Intent.ACTION_VIEW);
                send.setData(Uri.parse("mailto:support@player.example"));
                try {
                    startActivity(send);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto: the item does nothing.
                }

                break;


        }

        return super.onOptionsItemSelected(item);
    }


}
