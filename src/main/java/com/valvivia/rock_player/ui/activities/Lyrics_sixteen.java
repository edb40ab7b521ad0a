/*
 * Shows a lyrics screen with an ad banner, plus buttons and menu items that put a full-screen ad
 * in front of most navigation. onCreate creates the one AdManager held in adManager, starts an ad
 * load and attaches the click listeners. Every ad-gated handler then runs the same steps in order:
 * isAdReady, resetAd, loadAd, then showAd with a callback whose onAdDismissed does the real
 * action. When no ad is ready, the action runs straight away instead, except on backbutton2, which
 * only shows a toast. The options menu comes from menu_extra, and onOptionsItemSelected maps each
 * item id to a screen or action.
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

import com.valvivia.mp3cutter.Mp3cutterSelect;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.misc.utils.ActivityLauncher;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.misc.utils.SleepTimer;

public class Lyrics_sixteen extends Activity {

    /**
     * Only used inside onCreate to attach the back listener; keeping it as a field changes nothing
     * else.
     */
    ImageButton backButton;
    /**
     * Shared by every click handler and menu case below. It is assigned in onCreate before any
     * listener is attached, so no handler sees it unset.
     */
    AdManager adManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics_sixteen);
        setTitle("Rock Music Lyrics");

        adManager = new AdManager();
        // The banner goes into the addview container. The loadAd call that follows starts fetching
        // the ad that later taps display, so isAdReady can be true by the time the user first taps
        // a gated control.
        adManager.showBanner(this, findViewById(R.id.addview));
        adManager.loadAd(this);

        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back key, which by default finishes this activity and
                // returns to the previous screen.
                onBackPressed();
            }
        });

        // The shake animation is started once here, and backbutton2 keeps the listener set on the
        // next line.
        findViewById(R.id.backbutton2).startAnimation(AnimationUtils.loadAnimation(Lyrics_sixteen.this, R.anim.shaake_anim));
        findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show a loaded ad (preloading the next one); nothing follows once it is dismissed
                if (adManager.isAdReady()) {
                    // resetAd and loadAd both run before showAd in every gated branch of this
                    // class. Any change to that order has to be repeated in every copy.
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {

                        }
                    });
                }else {
                    // This is the only branch here that gives visible feedback when no ad is
                    // loaded, because this button has no action of its own to fall back to.
                    Toast.makeText(getApplicationContext(),"Not Available",Toast.LENGTH_SHORT).show();
                }

            }
        });



        findViewById(R.id.trav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If an ad is ready, the player's MainActivity starts only from onAdDismissed;
                // otherwise it starts at once. Both branches build the same Intent, so a change of
                // target must be made in both places.
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_sixteen.this, com.valvivia.mp3player.MainActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    Intent intent = new Intent(Lyrics_sixteen.this, com.valvivia.mp3player.MainActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Opens the recorder's MainActivity, a class from another package that shares its simple
        // name with the one trav opens. That is why both are written with full package names.
        findViewById(R.id.rec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_sixteen.this, com.recordmusic.musicrecorder.activities.MainActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    Intent intent = new Intent(Lyrics_sixteen.this, com.recordmusic.musicrecorder.activities.MainActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu_extra items appear.
        getMenuInflater().inflate(R.menu.menu_extra, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case ends in break and reaches the final super call. Any item id not listed here
        // gets no handling in this method.
        switch (item.getItemId()) {

            // About opens immediately, with no ad check; rate-us and share below do the same.
            case  R.id.about:  ActivityLauncher.launch(Lyrics_sixteen.this, Rock_Main_about.class);
                break;
            // Goes through ActivityLauncher.launch in both branches, not startActivity like most
            // other cases.
            case R.id.action_eq:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            ActivityLauncher.launch(Lyrics_sixteen.this, EqualizerActivity.class);
                        }
                    });
                }
                else {
                    ActivityLauncher.launch(Lyrics_sixteen.this, EqualizerActivity.class);
                }
                break;
            // The same gated pattern as the buttons in onCreate: the ready branch starts
            // RockMainActivity from the dismiss callback, and the else branch starts it directly.
            case R.id.action_get_music:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_sixteen.this, RockMainActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_sixteen.this, RockMainActivity.class));
                }
                break;


            case R.id.action_streaming:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_sixteen.this, RockMainActivity_Stream.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_sixteen.this, RockMainActivity_Stream.class));
                }
                break;

            // The lyrics item opens UpGems, whatever the item's name suggests.
            case R.id.action_lyrics:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_sixteen.this, UpGems.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_sixteen.this, UpGems.class));
                }
                break;
            case R.id.rateus:ActivityLauncher.rateApp(Lyrics_sixteen.this);
                break;
            // Builds a plain-text ACTION_SEND Intent and wraps it in a chooser titled with the
            // Shares string, so the user picks the receiving app. No ad is shown for this item.
            case R.id.shares:

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

                shareIntent.setAction(Intent.ACTION_SEND);

                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: "
                        + "https://play.google.com/store/apps/details?id=com.Rock.musicdownloader");
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, getString(R.string.Shares)));
                break;

            case R.id.action_quiz:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_sixteen.this, Rock_quiz.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_sixteen.this, Rock_quiz.class));
                }
                break;

            // In both branches the AppPrefs flag is cleared to false before SettingsActivity is
            // launched. Keep that order in each branch if either one is edited.
            case R.id.action_settings:

                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            AppPrefs.getInstance().setFlag(false);
                            ActivityLauncher.launch(Lyrics_sixteen.this, SettingsActivity.class);
                        }
                    });
                }
                else {
                    AppPrefs.getInstance().setFlag(false);
                    ActivityLauncher.launch(Lyrics_sixteen.this, SettingsActivity.class);
                }

                break;

            case R.id.action_help:
                // The help item opens a mailto URI through ACTION_VIEW, with no ad check.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("mailto:support@mail.example"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto: the item does nothing.
                }
                break;

            case R.id.action_ringtone_cutter:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_sixteen.this, Mp3cutterSelect.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_sixteen.this, Mp3cutterSelect.class));
                }
                break;



            // The timer is toggled on the static SleepTimer.isActive, read when the action
            // actually runs. In the ad branch that is after dismissal: inactive means start,
            // active means stop.
            case R.id.action_sleep_timer:


                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            if (!SleepTimer.isActive) {
                                SleepTimer.start(Lyrics_sixteen.this);
                            } else {
                                SleepTimer.stop(Lyrics_sixteen.this);
                            }
                        }
                    });
                }
                else {
                    if (!SleepTimer.isActive) {
                        SleepTimer.start(Lyrics_sixteen.this);
                    } else {
                        SleepTimer.stop(Lyrics_sixteen.this);
                    }
                }

                break;

            // Opens Mp3_Cutter, whereas action_ringtone_cutter above opens Mp3cutterSelect.
            case R.id.action_picker:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_sixteen.this, Mp3_Cutter.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_sixteen.this, Mp3_Cutter.class));
                }
                break;



            // Opens Rock_mp3tone through the same ad-gated steps as the other launch cases.
            case R.id.action_morering:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_sixteen.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_sixteen.this, Rock_mp3tone.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_sixteen.this, Rock_mp3tone.class));
                }
                break;



        }

        // The super result is returned even for items handled above, so this method does not
        // report those items as consumed.
        return super.onOptionsItemSelected(item);
    }

}
