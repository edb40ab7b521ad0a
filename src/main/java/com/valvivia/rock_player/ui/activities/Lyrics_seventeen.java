/*
 * Shows a lyrics screen from the lyrics_seventeen layout with a banner ad, and sends taps on its
 * buttons and options-menu items to other screens, most of them behind an interstitial ad.
 * onCreate creates the AdManager, places the banner, starts the first interstitial load and wires
 * the buttons; onOptionsItemSelected handles the menu that onCreateOptionsMenu inflates. Each
 * ad-gated action keeps one order: check readiness, show the ad, request the next one, then
 * install a callback whose onAdClosed does the action; with no ad ready the action runs at once.
 * The about, help, rate and share items skip the ad check.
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

public class Lyrics_seventeen extends Activity{

    /**
     * Assigned once in onCreate and then shared by every click listener and menu handler, which
     * all check, show and reload interstitials through this one instance.
     */
    AdManager adManager;
    /**
     * Kept as a field only to attach its click listener; nothing else in this class reads it after
     * onCreate.
     */
    ImageButton backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The platform requires the super call, and setContentView must come before every
        // findViewById below, which would return null without a content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics_seventeen);
        // A fixed string rather than a string resource, so it is not localized.
        setTitle("Rock MUSIC LYRICS");

        adManager = new AdManager();
        // The layout must hold a LinearLayout with id addview, or this throws
        // ClassCastException.
        adManager.showBanner(this, findViewById(R.id.addview));
        // Starts the first interstitial load; until isInterstitialReady reports true, every gated
        // handler takes its else branch.
        adManager.loadInterstitial(this);

        // The view with id backbutton must be an ImageButton, or this throws.
        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Runs the standard back handling, which by default finishes this activity.
                onBackPressed();

            }
        });

        // The animation is loaded and started once here; the second findViewById returns the same
        // view so the listener can be attached to it.
        findViewById(R.id.backbutton2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shaake_anim));
        findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button has no destination: a ready ad is shown and nothing follows it,
                // otherwise a short toast says none is available.
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    // Requests the next interstitial right after showing this one, so a later tap
                    // can pass the readiness check again.
                    adManager.loadInterstitial(Lyrics_seventeen.this);
                    // The callback does nothing on close, so after the ad the user stays on this
                    // screen.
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

        // Opens com.musicDb.MainActivity behind an ad when one is ready; the screen is started
        // from onAdClosed, so it appears only once the ad is dismissed.
        findViewById(R.id.ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_seventeen.this);
                    // The callback is installed after showInterstitial returns, so the navigation
                    // relies on AdManager delivering onAdClosed to this callback when the ad is
                    // dismissed.
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // Fully qualified because this package has a MainActivity of its
                            // own.
                            Intent intent = new Intent(Lyrics_seventeen.this, com.musicDb.MainActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // No ad ready: the same screen opens at once, so the tap never waits on ad
                    // loading.
                    Intent intent = new Intent(Lyrics_seventeen.this, com.musicDb.MainActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Same ad-then-navigate order as the ad button, opening Rock_quiz; the quiz menu item
        // opens the same screen.
        findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Lyrics_seventeen.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_seventeen.this, Rock_quiz.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(Lyrics_seventeen.this, Rock_quiz.class);
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.menu_extra, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        // Ids not listed fall through to super with no action of their own. The help case declares
        // intent and the share case declares shareIntent in the switch block's shared scope, so
        // cases after action_help cannot declare another local named intent; their else branches
        // build the Intent inline instead.
        switch (menuitem.getItemId()) {
            case R.id.about:
                // About opens directly, with no ad check.
                ActivityLauncher.open(this, Rock_Main_about.class);
                break;
            case R.id.action_eq:
                // Menu cases repeat the button order: with an ad ready it is shown, the next one
                // is requested and the action moves into onAdClosed; otherwise the action runs
                // now.
                if (adManager.isInterstitialReady()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // Lyrics_seventeen.this is needed inside the anonymous callback, where
                            // plain this would be the callback object.
                            ActivityLauncher.open(Lyrics_seventeen.this, EqualizerActivity.class);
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
                            Intent intent = new Intent(Lyrics_seventeen.this, RockMainActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(this, RockMainActivity.class));
                }
                break;
            case R.id.action_help:
                // Help opens a mail composer for a fixed mailto address and is not ad-gated.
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
                            Intent intent = new Intent(Lyrics_seventeen.this, UpGems.class);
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
                            Intent intent = new Intent(Lyrics_seventeen.this, Rock_mp3tone.class);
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
                            // The picker item opens Mp3_Cutter, while the ringtone cutter item
                            // below opens Mp3cutterSelect.
                            Intent intent = new Intent(Lyrics_seventeen.this, Mp3_Cutter.class);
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
                            Intent intent = new Intent(Lyrics_seventeen.this, Rock_quiz.class);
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
                            Intent intent = new Intent(Lyrics_seventeen.this, Mp3cutterSelect.class);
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
                            // The flag is cleared before SettingsActivity opens; the else branch
                            // keeps the same order, so the flag is false whichever path runs.
                            AppPrefs.getInstance().setFlag(false);
                            ActivityLauncher.open(Lyrics_seventeen.this, SettingsActivity.class);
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
                            // SleepTimer.isActive is read when the ad closes, not at the tap, so
                            // the toggle follows the state at that moment.
                            if (!SleepTimer.isActive) SleepTimer.start(Lyrics_seventeen.this);
                            else SleepTimer.stop(Lyrics_seventeen.this);
                        }
                    });
                } else {
                    // Without an ad the toggle reads SleepTimer.isActive at the tap: false starts
                    // the timer, true stops it.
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
                            Intent intent = new Intent(Lyrics_seventeen.this, RockMainActivity_Stream.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(this, RockMainActivity_Stream.class));
                }
                break;
            case R.id.rateus:
                // Rating goes straight through ActivityLauncher, with no ad.
                ActivityLauncher.rateApp(this);
                break;
            case R.id.shares:
                // Share sends a fixed plain-text message through a chooser titled by the Shares
                // string; createChooser makes the system show the picker each time instead of a
                // remembered default app.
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
        // Every case breaks to here, so even handled items return whatever
        // super.onOptionsItemSelected gives, not true.
        return super.onOptionsItemSelected(menuitem);
    }
}
