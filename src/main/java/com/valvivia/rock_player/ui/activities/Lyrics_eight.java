/*
 * Lyrics screen with a banner, two category buttons and an options menu, where most actions first
 * try an ad from this activity's own AdManager. The same pattern repeats throughout: if isAdReady,
 * call showAd, call loadAd again and set a callback whose onAdClosed runs the action; otherwise
 * the action runs at once. onCreate creates adManager and calls loadAd, so a ready ad can exist by
 * the first tap. About, share, rate and help skip the ad step.
 */
package com.valvivia.rock_player.ui.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.Toast;

import com.Visualize.rockvisualizer.sample.MainActivity_horror;
import com.Visualize.rockvisualizer.sample.MainActivity_love;
import com.valvivia.mp3cutter.Mp3cutterSelect;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.misc.utils.ActivityLauncher;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.misc.utils.SleepTimer;

public class Lyrics_eight extends Activity {
    ImageButton backButton;
    /**
     * Created in onCreate. Every click and menu handler reads it, so they all rely on onCreate
     * having run.
     */
    AdManager adManager;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics_eight);
        setTitle("Rock Music Lyrics");
        adManager = new AdManager();
        adManager.loadBanner(this, findViewById(R.id.addview));

        // Preloads so isAdReady can already be true on the first tap.
        adManager.loadAd(this);

        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.backbutton2).startAnimation(AnimationUtils.loadAnimation(Lyrics_eight.this, R.anim.shaake_anim));

        findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only shows an ad: the close callback is empty, and with no ad ready
                // a toast says so.
                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(Lyrics_eight.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                        }
                    });

                } else {
                    Toast.makeText(getApplicationContext(), "Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.horrorg8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The horror screen opens from onAdClosed when an ad was shown, or directly when
                // none is ready.
                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(Lyrics_eight.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {


                            // Lyrics_eight.this is needed because, inside the anonymous callback,
                            // this refers to the callback object.
                            Intent i = new Intent(Lyrics_eight.this, MainActivity_horror.class);
                            startActivity(i);
                        }
                    });
                } else {

                    Intent i = new Intent(Lyrics_eight.this, MainActivity_horror.class);
                    startActivity(i);
                }
            }
        });



        findViewById(R.id.loveg8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same ad-first pattern as the horror button, leading to MainActivity_love.
                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(Lyrics_eight.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent i = new Intent(Lyrics_eight.this, MainActivity_love.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eight.this, MainActivity_love.class);
                    startActivity(i);
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_extra. Returning true makes the menu appear.
        getMenuInflater().inflate(R.menu.menu_extra, menu);
        return true;
    }

    /**
     * Each case handles one menu id, and any other id falls straight to super. The result is
     * always super's value, whether or not a case matched.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.about:
                // About opens without the ad step.
                ActivityLauncher.launch(this, Rock_Main_about.class);
                break;
            // Get music leads to RockMainActivity through the ad-first pattern.
            case R.id.action_get_music:
                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent i = new Intent(Lyrics_eight.this, RockMainActivity.class);
                            startActivity(i);
                        }
                    });
                } else {
                    startActivity(new Intent(this, RockMainActivity.class));
                }
                break;

            // The streaming item leads to RockMainActivity_Stream.
            case R.id.action_streaming:
                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent i = new Intent(Lyrics_eight.this, RockMainActivity_Stream.class);
                            startActivity(i);
                        }
                    });
                } else {
                    startActivity(new Intent(this, RockMainActivity_Stream.class));
                }
                break;

            // Toggles the sleep timer: start when SleepTimer.isActive is false, cancel when it is
            // true. isActive is a static field, so the state is the same whichever screen toggled
            // it.
            case R.id.action_sleep_timer:
                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // The toggle reads SleepTimer.isActive when the ad closes, not when the
                            // item was tapped.
                            if (!SleepTimer.isActive) {
                                SleepTimer.start(Lyrics_eight.this);


                            } else {

                                SleepTimer.cancel(Lyrics_eight.this);


                            }
                        }
                    });
                } else {
                    // Without an ad, the flag is read at tap time.
                    if (!SleepTimer.isActive) {
                        SleepTimer.start(this);

                    } else {
                        SleepTimer.cancel(this);

                    }
                }

                break;

            // The equalizer opens through ActivityLauncher.launch, not a direct startActivity. It
            // then ends in PlayingActivity when left.
            case R.id.action_eq:

                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            ActivityLauncher.launch(Lyrics_eight.this, EqualizerActivity.class);
                        }
                    });
                } else {
                    ActivityLauncher.launch(this, EqualizerActivity.class);
                }
                break;
            // The lyrics item opens UpGems.
            case R.id.action_lyrics:

                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent i = new Intent(Lyrics_eight.this, UpGems.class);
                            startActivity(i);
                        }
                    });
                } else {
                    startActivity(new Intent(this, UpGems.class));
                }
                break;

            // The ringtone cutter id opens Mp3cutterSelect.
            case R.id.action_ringtone_cutter:

                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent i = new Intent(Lyrics_eight.this, Mp3cutterSelect.class);
                            startActivity(i);
                        }
                    });
                } else {
                    startActivity(new Intent(this, Mp3cutterSelect.class));
                }
                break;

            // The morering id opens Rock_mp3tone.
            case R.id.action_morering:

                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent i = new Intent(Lyrics_eight.this, Rock_mp3tone.class);
                            startActivity(i);
                        }
                    });
                } else {
                    startActivity(new Intent(this, Rock_mp3tone.class));
                }
                break;

            // The picker id opens Mp3_Cutter, a different class from the one the ringtone cutter
            // item opens.
            case R.id.action_picker:

                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent i = new Intent(Lyrics_eight.this, Mp3_Cutter.class);
                            startActivity(i);
                        }
                    });
                } else {
                    startActivity(new Intent(this, Mp3_Cutter.class));
                }
                break;

            case R.id.shares:
                // Plain-text share: the message goes as EXTRA_TEXT with type text/plain, and
                // createChooser makes the user pick the target app each time.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setAction(android.content.Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=com.Rock.musicdownloader");
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, getString(R.string.Shares)));
                break;

            case R.id.rateus:
                // Rate goes straight to ActivityLauncher.rateApp, with no ad step.
                ActivityLauncher.rateApp(this);
                break;
            // The settings-changed flag is reset to false just before SettingsActivity opens,
            // whether or not an ad shows first, so it starts false for this visit.
            case R.id.action_settings:
                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            AppPrefs.getInstance().setSettingsChanged(false);
                            ActivityLauncher.launch(Lyrics_eight.this, SettingsActivity.class);
                        }
                    });
                } else {
                    AppPrefs.getInstance().setSettingsChanged(false);
                    ActivityLauncher.launch(this, SettingsActivity.class);
                }
                break;
            // The quiz item opens Rock_quiz.
            case R.id.action_quiz:

                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent i = new Intent(Lyrics_eight.this, Rock_quiz.class);
                            startActivity(i);
                        }
                    });
                } else {
                    startActivity(new Intent(this, Rock_quiz.class));
                }
                break;
            case R.id.action_help:
                // A mailto URI with ACTION_VIEW is handled by an installed email app if there is
                // one. The catch below covers the case where none exists.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("mailto:support@mail.example"));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto: the item does nothing.
                }
                break;
        }
        // Handled items still return super's result instead of true.
        return super.onOptionsItemSelected(item);
    }
}
