/*
 * A lyrics page that doubles as a hub: its buttons and options menu open other screens of the app,
 * and most of these first show an interstitial ad. onCreate sets the layout, has the AdManager
 * load a banner and a first interstitial, then wires the back button, an animated button that only
 * shows an ad, and two tiles that open the cutter screens. Every gated action keeps one order:
 * check isInterstitialReady, show the ad, request the next ad, then register a callback whose
 * onAdClosed performs the action. When no ad is ready, the same action runs at once instead. The
 * options menu repeats this pattern for each item, while rate, share, about and help act directly
 * with no ad.
 */
package com.valvivia.rock_player.ui.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.Toast;

import com.valvivia.mp3cutter.Mp3cutterSelect;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.misc.utils.ActivityLauncher;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.misc.utils.SleepTimer;

public class Lyrics_thirteen extends Activity
{
    ImageButton backButton;
    /**
     * One AdManager per activity, created in onCreate before any click listener is set, so every
     * listener that reads it finds it non-null.
     */
    AdManager adManager;
    /**
     * Builds the page, requests the first interstitial and wires the buttons. The layout must
     * contain addview as a LinearLayout and backbutton as an ImageButton, or findViewById
     * throws a ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below; looked up earlier, the views
        // come back null and the setOnClickListener calls would throw a NullPointerException.
        setContentView(R.layout.lyrics_thirteen);
        setTitle("Rock Music Lyrics");

        adManager=new AdManager();
        adManager.loadBanner(this, findViewById(R.id.addview));
        // The first interstitial is requested as the page opens, so a tap made some time later can
        // find isInterstitialReady true and take the ad branch.
        adManager.loadInterstitial(this);

        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Going through onBackPressed makes this button behave like the system back key,
                // which by default finishes this activity.
                onBackPressed();
            }
        });

        // The animation is started once, here, on the same view whose click listener is set next;
        // the two are independent of each other.
        findViewById(R.id.backbutton2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shaake_anim));

        // Shows an interstitial when one is ready, otherwise tells the user none is available
        findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Unlike the other buttons this one has no screen to fall back to: with no ad
                // ready the user only gets a short toast.
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    // The next interstitial is requested straight after the current one is shown,
                    // so a later tap can find one ready; each gated action in this class repeats
                    // this show, reload, set-callback order.
                    adManager.loadInterstitial(Lyrics_thirteen.this);
                    // The callback is empty, so once the ad closes the user simply stays on this
                    // page.
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                        }
                    });

                }
               else {
                    // The application context is enough for a toast and keeps no reference to this
                    // activity.
                    Toast.makeText(getApplicationContext(), "Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The view held as mp3cutter opens Mp3cutterSelect and the one held as mp3picker opens
        // Mp3_Cutter; the action_ringtone_cutter and action_picker menu items below use the same
        // pairings.
        View mp3cutter=findViewById(R.id.g6_cutter);
        View mp3picker=findViewById(R.id.g6_picker);

        mp3cutter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // With an ad ready, the screen is started from onAdClosed rather than here, so it
                // opens only through the callback; otherwise the else branch starts it at once.
                // Both branches build the same intent, so changing the target means editing both.
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_thirteen.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            Intent intent=new Intent(Lyrics_thirteen.this,Mp3cutterSelect.class);
                            startActivity(intent);

                        }
                    });


                }

                else {

                    Intent intent=new Intent(Lyrics_thirteen.this,Mp3cutterSelect.class);
                    startActivity(intent);
                }
            }
        });

        mp3picker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same gate as the cutter tile; only the target class differs, and again both
                // branches must name the same class.
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_thirteen.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            Intent intent=new Intent(Lyrics_thirteen.this,Mp3_Cutter.class);
                            startActivity(intent);

                        }
                    });


                }

                else {

                    Intent intent=new Intent(Lyrics_thirteen.this,Mp3_Cutter.class);
                    startActivity(intent);
                }

            }
        });

    }


    // ---- Create Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Each item id the switch below handles has to exist in menu_extra, and returning true
        // lets the menu be shown.
        inflater.inflate(R.menu.menu_extra, menu);
        return true;
    }

    // ---- Click Options Menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In each gated case the action runs in exactly one branch, inside onAdClosed when an ad
        // is ready or inline otherwise, so a single tap performs it once either way.
        switch (item.getItemId()) {
            case R.id.action_sleep_timer:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_thirteen.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {


                            // SleepTimer.isActive is read when the ad closes, not when the item was tapped.
                            // The toggle follows the timer's state at that moment.
                            if (!SleepTimer.isActive) {
                                SleepTimer.start(Lyrics_thirteen.this);
                            } else {
                                SleepTimer.stop(Lyrics_thirteen.this);
                            }

                        }
                    });


                } else {

                    // Example: with the timer off, isActive is false and this tap starts it; the
                    // next tap finds it true and stops it.
                    if (!SleepTimer.isActive) {
                        // Inside onOptionsItemSelected, this is the activity itself, the same
                        // object that the callback above must name as Lyrics_thirteen.this.
                        SleepTimer.start(this);
                    } else {
                        SleepTimer.stop(this);
                    }
                }

                break;
            case R.id.action_eq: {
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {
                            // The equalizer goes through ActivityLauncher.launch rather than a
                            // hand-built Intent, as the settings and about items do.
                            ActivityLauncher.launch(Lyrics_thirteen.this, EqualizerActivity.class);

                        }
                    });


                } else {
                    ActivityLauncher.launch(Lyrics_thirteen.this, EqualizerActivity.class);
                }

            }
            break;
//------------------------------------------------------------ Ringtone--------------------------------------------
            case R.id.action_ringtone_cutter:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_thirteen.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            // Same target as the g6_cutter tile in onCreate, so the menu and the
                            // tile lead to the same screen.
                            Intent intent=new Intent(Lyrics_thirteen.this,Mp3cutterSelect.class);
                            startActivity(intent);


                        }
                    });


                } else {

                    Intent intent=new Intent(Lyrics_thirteen.this,Mp3cutterSelect.class);
                    startActivity(intent);
                }

                break;

            case R.id.action_picker:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_thirteen.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            Intent intent=new Intent(Lyrics_thirteen.this,Mp3_Cutter.class);
                            startActivity(intent);


                        }
                    });


                } else {

                    Intent intent=new Intent(Lyrics_thirteen.this,Mp3_Cutter.class);
                    startActivity(intent);
                }

                break;
//----------------------------------------------streaming------------------------------------------------------------------

            case R.id.action_streaming:

                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_thirteen.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            // Streaming has its own activity class, RockMainActivity_Stream,
                            // separate from the RockMainActivity that action_get_music opens.
                            Intent intent=new Intent(Lyrics_thirteen.this,RockMainActivity_Stream.class);
                            startActivity(intent);


                        }
                    });


                } else {

                    Intent intent=new Intent(Lyrics_thirteen.this,RockMainActivity_Stream.class);
                    startActivity(intent);
                }

                break;
            case R.id.action_lyrics:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_thirteen.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            // action_lyrics opens UpGems, not another Lyrics page.
                            Intent intent=new Intent(Lyrics_thirteen.this,UpGems.class);
                            startActivity(intent);


                        }
                    });


                } else {

                    Intent intent=new Intent(Lyrics_thirteen.this,UpGems.class);
                    startActivity(intent);
                }

                break;

            case R.id.action_morering:
            {
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_thirteen.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {


                            Intent intent = new Intent(Lyrics_thirteen.this, Rock_mp3tone.class);
                            startActivity(intent);


                        }
                    });


                }

                else {
                    Intent intent = new Intent(Lyrics_thirteen.this, Rock_mp3tone.class);
                    startActivity(intent);
                }

            }
            break;

            case R.id.action_quiz: {
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_thirteen.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            Intent intent=new Intent(Lyrics_thirteen.this,Rock_quiz.class);
                            startActivity(intent);


                        }
                    });


                } else {

                    Intent intent=new Intent(Lyrics_thirteen.this,Rock_quiz.class);
                    startActivity(intent);
                }


            }

            break;

            case R.id.rateus:
                // Rating is not gated by the interstitial; it runs as soon as the item is chosen.
                ActivityLauncher.rateApp(this);
                break;

            case R.id.action_get_music:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_thirteen.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            Intent intent=new Intent(Lyrics_thirteen.this,RockMainActivity.class);
                            startActivity(intent);


                        }
                    });


                } else {

                    Intent intent=new Intent(Lyrics_thirteen.this,RockMainActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.action_settings:

                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_thirteen.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            // The restore-state flag is cleared before SettingsActivity is
                            // launched in both branches, so that screen always starts with it
                            // already false.
                            AppPrefs.getInstance().setRestoreState(false);
                            ActivityLauncher.launch(Lyrics_thirteen.this, SettingsActivity.class);


                        }
                    });


                } else {

                    AppPrefs.getInstance().setRestoreState(false);
                    ActivityLauncher.launch(Lyrics_thirteen.this, SettingsActivity.class);
                }

                break;

            case R.id.shares:
                // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the receiving
                // app each time even if a default exists.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=com.example.musicplayer");
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, getString(R.string.Shares)));

                break;

            case R.id.about:
                // About opens directly, with no ad check.
                ActivityLauncher.launch(this, Rock_Main_about.class);
                break;
            case R.id.action_help:

                // An ACTION_VIEW intent carrying a mailto URI asks the system for a mail app
                // already addressed to the support inbox.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("mailto:support@musicplayer.example"));
                try {
                    // startActivity throws ActivityNotFoundException when nothing resolves the
                    // intent; catching it keeps a help tap from crashing the activity.
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto: the item does nothing.
                }

                break;

        }
        // The result comes from the base class for every item, handled ones included, rather than
        // true being returned after a case has run.
        return super.onOptionsItemSelected(item);
    }
}
