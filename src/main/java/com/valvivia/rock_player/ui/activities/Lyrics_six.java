/*
 * Shows a lyrics screen from the lyrics_six layout with a banner ad, and opens the cutter screens
 * and menu destinations, most of them behind an interstitial ad. onCreate creates the AdManager,
 * places the banner, starts the first interstitial load and wires four buttons;
 * onOptionsItemSelected handles the menu_extra items with the same cases and targets as
 * Lyrics_seventeen. Gated actions check readiness, show the ad, request the next one and then
 * install an onAdClosed callback that performs the action, or act at once when nothing is ready.
 * The adManager field is the only state the handlers share.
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

public class Lyrics_six extends Activity {

    /**
     * Created in onCreate and used by every listener and menu case; all readiness checks, shows
     * and reloads go through this single instance.
     */
    AdManager adManager;
    /**
     * Only used to attach the back listener; no other code here reads it.
     */
    ImageButton backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The super call is required, and the layout must be set before the findViewById calls
        // below or they return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics_six);
        // Hard-coded title, so it does not follow the device language.
        setTitle("Rock Music Lyrics");

        adManager = new AdManager();
        // Requires a LinearLayout with id addview in lyrics_six; any other view type fails
        // with a ClassCastException.
        adManager.showBanner(this, findViewById(R.id.addview));
        // First interstitial request; while it is not ready, each gated handler falls to its else
        // branch.
        adManager.loadInterstitial(this);

        // The backbutton view must be an ImageButton.
        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Default back handling, which finishes this activity unless something overrides
                // it.
                onBackPressed();

            }
        });

        // The shake animation is started once at creation; the next line looks the same view up
        // again to attach its listener.
        findViewById(R.id.backbutton2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shaake_anim));
        findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows an ad and nothing else when one is ready; otherwise a toast reports it is
                // not available, and no screen opens in either case.
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    // Another interstitial is requested straight after showing, so a later tap can
                    // find one ready.
                    adManager.loadInterstitial(Lyrics_six.this);
                    // An empty callback: closing this ad leads nowhere.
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

        // Opens Mp3cutterSelect, which the ringtone cutter menu item also opens; with an ad ready
        // the launch waits for onAdClosed, otherwise it happens on the tap.
        findViewById(R.id.g6_cutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_six.this);
                    // Registered after showInterstitial, so opening the cutter relies on AdManager
                    // calling this callback's onAdClosed when the ad is dismissed.
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_six.this, Mp3cutterSelect.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // No ad ready: Mp3cutterSelect opens at once, so the tap never waits on an ad
                    // load.
                    Intent intent = new Intent(Lyrics_six.this, Mp3cutterSelect.class);
                    startActivity(intent);
                }
            }
        });

        // Opens Mp3_Cutter, the same screen as the picker menu item, using the same
        // show-reload-callback order as the cutter button.
        findViewById(R.id.g6_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_six.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // Lyrics_six.this is needed here because plain this inside the
                            // anonymous callback refers to the callback object.
                            Intent intent = new Intent(Lyrics_six.this, Mp3_Cutter.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(Lyrics_six.this, Mp3_Cutter.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu_extra, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        // Unlisted ids do nothing here and go to super. The help case declares intent in the
        // switch block's shared scope, so later cases cannot declare a local with that name and
        // build their Intents inline instead.
        switch (menuitem.getItemId()) {
            case R.id.about:
                // About is opened directly with no ad check.
                ActivityLauncher.open(this, Rock_Main_about.class);
                break;
            case R.id.action_eq:
                // Each gated menu case moves its action into onAdClosed when an ad is ready and
                // runs it at once otherwise.
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // The launch happens only after the ad closes, so the ad is seen
                            // before the equalizer screen.
                            ActivityLauncher.open(Lyrics_six.this, EqualizerActivity.class);
                        }
                    });
                } else {
                    ActivityLauncher.open(this, EqualizerActivity.class);
                }
                break;
            case R.id.action_get_music:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_six.this, RockMainActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(this, RockMainActivity.class));
                }
                break;
            case R.id.action_help:
                // Help opens a mail composer for a fixed mailto address with no ad check.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("mailto:support@musicplayer.example"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto: the item does nothing.
                }
                break;
            case R.id.action_lyrics:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_six.this, UpGems.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(this, UpGems.class));
                }
                break;
            case R.id.action_morering:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_six.this, Rock_mp3tone.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(this, Rock_mp3tone.class));
                }
                break;
            case R.id.action_picker:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // Same destination as the g6_picker button, with the same ad order.
                            Intent intent = new Intent(Lyrics_six.this, Mp3_Cutter.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(this, Mp3_Cutter.class));
                }
                break;
            case R.id.action_quiz:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_six.this, Rock_quiz.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(this, Rock_quiz.class));
                }
                break;
            case R.id.action_ringtone_cutter:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_six.this, Mp3cutterSelect.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(this, Mp3cutterSelect.class));
                }
                break;
            case R.id.action_settings:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // Cleared before SettingsActivity opens; the else branch keeps this
                            // order, so both paths leave the flag false.
                            AppPrefs.getInstance().setFlag(false);
                            ActivityLauncher.open(Lyrics_six.this, SettingsActivity.class);
                        }
                    });
                } else {
                    AppPrefs.getInstance().setFlag(false);
                    ActivityLauncher.open(this, SettingsActivity.class);
                }
                break;
            case R.id.action_sleep_timer:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // SleepTimer.isActive is checked when the ad closes, so the toggle
                            // acts on the state at that moment, not at the tap.
                            if (!SleepTimer.isActive) SleepTimer.start(Lyrics_six.this);
                            else SleepTimer.stop(Lyrics_six.this);
                        }
                    });
                } else {
                    // No ad: the timer state is read at the tap, starting the timer when inactive
                    // and stopping it when active.
                    if (!SleepTimer.isActive) SleepTimer.start(this);
                    else SleepTimer.stop(this);
                }
                break;
            case R.id.action_streaming:
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_six.this, RockMainActivity_Stream.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(this, RockMainActivity_Stream.class));
                }
                break;
            case R.id.rateus:
                // Rating is launched directly through ActivityLauncher, with no ad.
                ActivityLauncher.rateApp(this);
                break;
            case R.id.shares:
                // Shares a fixed plain-text message; the chooser, titled from the Shares string,
                // makes the system ask for a target app every time.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=com.Rock.musicdownloader"
                );
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, getString(R.string.Shares)));
                break;
        }
        // All cases break to here, so the method returns the super result even for items handled
        // above, not true.
        return super.onOptionsItemSelected(menuitem);
    }
}
