/*
 * A lyrics page whose extra buttons open two screens from the visualizer sample package and, like
 * the other lyrics pages, an options menu of app screens. onCreate sets the layout, has the
 * AdManager load a banner and a first interstitial, then wires the back button, an animated button
 * that only shows an ad, and the visual_nav and sleep_nav buttons. Each gated action checks
 * isInterstitialReady, shows the ad, requests the next one and puts the real action in onAdClosed.
 * When no ad is ready, the action runs straight away. Rate, share, about and help in the menu skip
 * the ad.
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

import com.Visualize.rockvisualizer.sample.MainActivity_horror;
import com.valvivia.mp3cutter.Mp3cutterSelect;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.misc.utils.ActivityLauncher;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.misc.utils.SleepTimer;

public class Lyrics_twelve extends Activity
{
    ImageButton backButton;
    /**
     * Created in onCreate ahead of every listener that uses it, so no click can find it null.
     */
    AdManager adManager;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, or the lookups return null and wiring the listeners
        // fails.
        setContentView(R.layout.lyrics_twelve);

        setTitle("Rock Music Lyrics");

        adManager=new AdManager();
        // The layout must hold addview as a LinearLayout and backbutton as an ImageButton, or
        // findViewById throws a ClassCastException.
        adManager.loadBanner(this, findViewById(R.id.addview));
        // Requesting an interstitial on open lets a later tap find one ready rather than going
        // straight to the fallback branch.
        adManager.loadInterstitial(this);

        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Delegates to onBackPressed, so this button and the system back key take the same
                // path, which finishes the page by default.
                onBackPressed();
            }
        });

        // The shake animation is started once from onCreate, on the same view that the next
        // statement gives a click listener.
        findViewById(R.id.backbutton2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shaake_anim));

        // Shows an interstitial when one is ready, otherwise tells the user none is available
        findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This button has no destination of its own: it either shows an ad or, with none
                // ready, a toast.
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    // A new interstitial is requested right after showing one, the same
                    // show-then-reload order every gated action here uses.
                    adManager.loadInterstitial(Lyrics_twelve.this);
                    // An empty onAdClosed leaves the user on this page after the ad.
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                        }
                    });

                }
               else {
                    // A toast needs no activity, so the application context is used.
                    Toast.makeText(getApplicationContext(), "Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // visual_nav and sleep_nav both lead into the com.Visualize.rockvisualizer.sample package,
        // to MainActivity and MainActivity_horror respectively.
        findViewById(R.id.visual_nav).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // With an ad ready, the visualizer starts only from onAdClosed; with none, the
                // else branch starts it immediately. The target is written twice, once per branch.
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_twelve.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {


                            // Written as a fully qualified name because this package has a
                            // MainActivity of its own.
                            startActivity(new Intent(Lyrics_twelve.this, com.Visualize.rockvisualizer.sample.MainActivity.class));

                        }
                    });


                } else {

                    startActivity(new Intent(Lyrics_twelve.this, com.Visualize.rockvisualizer.sample.MainActivity.class));
                }

            }
        });

        // Same gate as visual_nav, leading to MainActivity_horror instead.
        findViewById(R.id.sleep_nav).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_twelve.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            // This intent is built inside the callback, so nothing starts until
                            // onAdClosed runs.
                            startActivity(new Intent(Lyrics_twelve.this, MainActivity_horror.class));

                        }
                    });


                } else {

                    startActivity(new Intent(Lyrics_twelve.this, MainActivity_horror.class));
                }

            }
        });
    }


    // ---- Create Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // menu_extra must hold every id the switch below handles; returning true makes the menu
        // appear.
        inflater.inflate(R.menu.menu_extra, menu);
        return true;
    }

    // ---- Click Options Menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each gated case runs its action in one branch only, in onAdClosed or inline, never both,
        // so a tap acts once.
        switch (item.getItemId()) {
            case R.id.action_sleep_timer:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_twelve.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {


                            // The check runs when onAdClosed is called, so the toggle follows
                            // whatever state the timer has at that point, not the state when the
                            // item was tapped.
                            if (!SleepTimer.isActive) {
                                SleepTimer.start(Lyrics_twelve.this);
                            } else {
                                SleepTimer.stop(Lyrics_twelve.this);
                            }

                        }
                    });


                } else {

                    // Example: with the timer running, isActive is true, so the else branch stops
                    // it; tapped again with the timer off, the item starts it.
                    if (!SleepTimer.isActive) {
                        // Outside the anonymous callback, plain this already refers to this
                        // activity.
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
                            // Launched through ActivityLauncher, like settings and about, rather
                            // than with a direct Intent.
                            ActivityLauncher.launch(Lyrics_twelve.this, EqualizerActivity.class);

                        }
                    });


                } else {
                    ActivityLauncher.launch(Lyrics_twelve.this, EqualizerActivity.class);
                }

            }
            break;
//------------------------------------------------------------ Ringtone--------------------------------------------
            case R.id.action_ringtone_cutter:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_twelve.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            // The ringtone cutter item opens Mp3cutterSelect, while action_picker
                            // opens Mp3_Cutter.
                            Intent intent=new Intent(Lyrics_twelve.this,Mp3cutterSelect.class);
                            startActivity(intent);


                        }
                    });


                } else {

                    Intent intent=new Intent(Lyrics_twelve.this,Mp3cutterSelect.class);
                    startActivity(intent);
                }

                break;

            case R.id.action_picker:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_twelve.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            // Mp3_Cutter is reached from the action_picker item.
                            Intent intent=new Intent(Lyrics_twelve.this,Mp3_Cutter.class);
                            startActivity(intent);


                        }
                    });


                } else {

                    Intent intent=new Intent(Lyrics_twelve.this,Mp3_Cutter.class);
                    startActivity(intent);
                }

                break;
//----------------------------------------------streaming------------------------------------------------------------------

            case R.id.action_streaming:

                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_twelve.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            Intent intent=new Intent(Lyrics_twelve.this,RockMainActivity_Stream.class);
                            startActivity(intent);


                        }
                    });


                } else {

                    Intent intent=new Intent(Lyrics_twelve.this,RockMainActivity_Stream.class);
                    startActivity(intent);
                }

                break;
            case R.id.action_lyrics:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_twelve.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            // The lyrics item opens UpGems rather than another lyrics page.
                            Intent intent=new Intent(Lyrics_twelve.this,UpGems.class);
                            startActivity(intent);


                        }
                    });


                } else {

                    Intent intent=new Intent(Lyrics_twelve.this,UpGems.class);
                    startActivity(intent);
                }

                break;

            case R.id.action_morering:
            {
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_twelve.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {


                            Intent intent = new Intent(Lyrics_twelve.this, Rock_mp3tone.class);
                            startActivity(intent);


                        }
                    });


                }

                else {
                    Intent intent = new Intent(Lyrics_twelve.this, Rock_mp3tone.class);
                    startActivity(intent);
                }

            }
            break;

            case R.id.action_quiz: {
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_twelve.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            Intent intent=new Intent(Lyrics_twelve.this,Rock_quiz.class);
                            startActivity(intent);


                        }
                    });


                } else {

                    Intent intent=new Intent(Lyrics_twelve.this,Rock_quiz.class);
                    startActivity(intent);
                }


            }

            break;

            case R.id.rateus:
                // Rating skips the interstitial entirely.
                ActivityLauncher.rateApp(this);
                break;

            case R.id.action_get_music:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_twelve.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            Intent intent=new Intent(Lyrics_twelve.this,RockMainActivity.class);
                            startActivity(intent);


                        }
                    });


                } else {

                    Intent intent=new Intent(Lyrics_twelve.this,RockMainActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.action_settings:

                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_twelve.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {

                        @Override
                        public void onAdClosed() {

                            // The restore-state flag is set to false before launching settings;
                            // the else branch keeps the same order.
                            AppPrefs.getInstance().setRestoreState(false);
                            ActivityLauncher.launch(Lyrics_twelve.this, SettingsActivity.class);


                        }
                    });


                } else {

                    AppPrefs.getInstance().setRestoreState(false);
                    ActivityLauncher.launch(Lyrics_twelve.this, SettingsActivity.class);
                }

                break;

            case R.id.shares:
                // Wrapping the send intent in a chooser makes the system list the receiving apps
                // on every share, even when a default is set.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=com.example.musicplayer");
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, getString(R.string.Shares)));

                break;

            case R.id.about:
                ActivityLauncher.launch(this, Rock_Main_about.class);
                break;
            case R.id.action_help:

                // ACTION_VIEW with a mailto URI hands the support address to whatever mail app the
                // system finds.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("mailto:support@musicplayer.example"));
                try {
                    // Without the surrounding catch, an ActivityNotFoundException from a device
                    // with no mail app would crash this activity.
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto: the item does nothing.
                }

                break;

        }
        // The base class decides the return value for all items, including those handled above.
        return super.onOptionsItemSelected(item);
    }
}
