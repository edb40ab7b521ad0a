/*
 * Shows a lyrics screen built from lyrics_ten, with an ad banner and controls that put a
 * full-screen ad in front of navigation. onCreate creates the one AdManager kept in adManager,
 * starts a load, and wires backbutton, backbutton2, ad and set. Each gated handler checks
 * isAdReady, then calls resetAd, loadAd and showAd, and does its action in onAdDismissed, or right
 * away when no ad is ready. backbutton2 and ad have no action of their own and only show a toast
 * when no ad is loaded. The options menu comes from menu_extra and is handled case by case in
 * onOptionsItemSelected.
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

public class Lyrics_ten extends Activity {

    /**
     * Only used in onCreate to attach the back listener.
     */
    ImageButton backButton;

    /**
     * Shared by all handlers in this activity. It is set in onCreate before any listener exists,
     * so handlers always find it assigned.
     */
    AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics_ten);
        setTitle("Rock Music Lyrics");


        adManager = new AdManager();
        // Fills the addview container with a banner. loadAd then starts fetching the ad that a
        // later tap can show, so it may already be ready by the first tap.
        adManager.showBanner(this, findViewById(R.id.addview));
        adManager.loadAd(this);


        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the system back key, which by default finishes this screen.
                onBackPressed();
            }
        });

        // The shake animation plays once on backbutton2 when the screen is created.
        findViewById(R.id.backbutton2).startAnimation(AnimationUtils.loadAnimation(Lyrics_ten.this, R.anim.shaake_anim));
        findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Show a loaded ad (preloading the next one); nothing follows once it is dismissed
                if (adManager.isAdReady()) {
                    // The reset and next load both happen before showAd, as in every gated branch
                    // of this class.
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {

                        }
                    });


                }else {
                    Toast.makeText(getApplicationContext(),"Not Available",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The ad view does the same as backbutton2: it shows an ad if one is ready, otherwise it
        // shows the "Not Available" toast, and nothing happens after dismissal.
        findViewById(R.id.ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {

                        }
                    });


                }else {
                    Toast.makeText(getApplicationContext(),"Not Available",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The set button leads to Mp3_Cutter, the same screen the action_picker menu item opens.
        // Both branches build the same Intent, so a change of target has to be made twice.
        findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_ten.this, Mp3_Cutter.class);
                            startActivity(intent);
                        }
                    });


                }else {
                    Intent intent =new Intent(Lyrics_ten.this, Mp3_Cutter.class);
                    startActivity(intent);
                }
            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu_extra items visible.
        getMenuInflater().inflate(R.menu.menu_extra, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case breaks out to the super call at the end. Unlisted ids are passed on without
        // any handling here.
        switch (item.getItemId()) {

            // About opens at once with no ad check; rate-us and share below also skip the ad.
            case  R.id.about:  ActivityLauncher.launch(Lyrics_ten.this, Rock_Main_about.class);
                break;
            // In both branches the equalizer opens through ActivityLauncher.launch rather than
            // startActivity.
            case R.id.action_eq:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            ActivityLauncher.launch(Lyrics_ten.this, EqualizerActivity.class);
                        }
                    });
                }
                else {
                    ActivityLauncher.launch(Lyrics_ten.this, EqualizerActivity.class);
                }
                break;
            // RockMainActivity starts either from the dismiss callback or directly, depending on
            // isAdReady at tap time.
            case R.id.action_get_music:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_ten.this, RockMainActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_ten.this, RockMainActivity.class));
                }
                break;


            case R.id.action_streaming:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_ten.this, RockMainActivity_Stream.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_ten.this, RockMainActivity_Stream.class));
                }
                break;

            // The lyrics item opens UpGems.
            case R.id.action_lyrics:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_ten.this, UpGems.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_ten.this, UpGems.class));
                }
                break;
            case R.id.rateus:ActivityLauncher.rateApp(Lyrics_ten.this);
                break;
            // Shares a plain-text message through ACTION_SEND inside a chooser titled with the
            // Shares string, so the user chooses the target app. No ad is involved.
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
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_ten.this, Rock_quiz.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_ten.this, Rock_quiz.class));
                }
                break;

            // The AppPrefs flag is set to false before SettingsActivity opens, in both branches.
            // Keep them matching.
            case R.id.action_settings:

                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            AppPrefs.getInstance().setFlag(false);
                            ActivityLauncher.launch(Lyrics_ten.this, SettingsActivity.class);
                        }
                    });
                }
                else {
                    AppPrefs.getInstance().setFlag(false);
                    ActivityLauncher.launch(Lyrics_ten.this, SettingsActivity.class);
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
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_ten.this, Mp3cutterSelect.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_ten.this, Mp3cutterSelect.class));
                }
                break;



            // Toggles the timer using SleepTimer.isActive as read when the action runs, which in
            // the ad branch is only after the ad is dismissed.
            case R.id.action_sleep_timer:


                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            if (!SleepTimer.isActive) {
                                SleepTimer.start(Lyrics_ten.this);
                            } else {
                                SleepTimer.stop(Lyrics_ten.this);
                            }
                        }
                    });
                }
                else {
                    if (!SleepTimer.isActive) {
                        SleepTimer.start(Lyrics_ten.this);
                    } else {
                        SleepTimer.stop(Lyrics_ten.this);
                    }
                }

                break;

            // Opens Mp3_Cutter, while action_ringtone_cutter opens Mp3cutterSelect.
            case R.id.action_picker:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_ten.this, Mp3_Cutter.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_ten.this, Mp3_Cutter.class));
                }
                break;



            // Opens Rock_mp3tone behind the same ad-gated steps.
            case R.id.action_morering:
                if (adManager.isAdReady()) {
                    adManager.resetAd();
                    adManager.loadAd(Lyrics_ten.this);
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Lyrics_ten.this, Rock_mp3tone.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(new Intent(Lyrics_ten.this, Rock_mp3tone.class));
                }
                break;

        }

        // Returns the super result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

}
