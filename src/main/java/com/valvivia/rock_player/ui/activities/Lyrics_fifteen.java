/*
 * Shows a lyrics screen with an ad banner and an interstitial on open, and sends buttons and
 * options-menu items to other screens. Most navigation goes through one gate. When adHelper
 * reports an ad ready, the slot is consumed, the interstitial is shown, and a callback is
 * registered whose onAdClosed starts the destination. Otherwise the destination starts at once.
 * The one AdManager created in onCreate is the state every handler shares, so onCreate must finish
 * before any click or menu selection uses it. Help, about, share and rate bypass the gate.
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

public class Lyrics_fifteen extends Activity {

    /**
     * Plain back control whose click takes the same path as the system back key.
     */
    ImageButton backButton;

    /**
     * Assigned once in onCreate and used by every gated click and menu handler, each of which
     * registers its own callback on it when an ad is ready.
     */
    AdManager adHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics_fifteen);
        setTitle("Rock Music Lyrics");

        // Must be assigned before any listener below is attached, because every click and menu
        // handler dereferences adHelper.
        adHelper = new AdManager();

        // The banner goes into the addview container of lyrics_fifteen, which must be a
        // LinearLayout.
        adHelper.loadBanner(this, findViewById(R.id.addview));

        // An interstitial is requested on every creation, with no readiness check and no callback,
        // so nothing is launched when it closes.
        adHelper.showInterstitial(this);

        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                onBackPressed();
            }
        });


        // The shaake_anim animation is started on backbutton2 as soon as the screen is built,
        // drawing the eye to the ad-only button below.
        findViewById(R.id.backbutton2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shaake_anim));

        // Ad-only button: when an ad is ready it is shown and the registered onAdClosed does
        // nothing. When none is ready the user gets a short "Not Available" toast and no screen is
        // opened.
        findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_fifteen.this);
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


        // Opens MainActivity_horror through the gate, so the screen is reached either way: after
        // the ad closes when one was ready, or right away when not.
        findViewById(R.id.horrorg8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_fifteen.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_fifteen.this, MainActivity_horror.class);
                            startActivity(intent);

                        }
                    });
                } else {
                    // No ad ready: the same intent is started immediately instead of from the
                    // callback.
                    Intent intent = new Intent(Lyrics_fifteen.this, MainActivity_horror.class);
                    startActivity(intent);


                }
            }
        });

        // Same gate as horrorg8, leading to MainActivity_love instead.
        findViewById(R.id.loveg8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_fifteen.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_fifteen.this, MainActivity_love.class);
                            startActivity(intent);

                        }
                    });
                } else {
                    Intent intent = new Intent(Lyrics_fifteen.this, MainActivity_love.class);
                    startActivity(intent);


                }
            }
        });







    }
    /**
     * Inflates menu_extra into the menu, and returning true makes Android display it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_extra, menu);
        return true;
    }
    /**
     * Dispatches on the item id. Gated items launch their target from onAdClosed when an ad is
     * ready, and directly otherwise. Ungated items act immediately. Every case breaks out of the
     * switch, so no case returns early.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {


            case R.id.action_quiz:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_fifteen.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent intent = new Intent(Lyrics_fifteen.this, Rock_quiz.class);
                            startActivity(intent);

                        }
                    });
                } else {


                    Intent intent = new Intent(Lyrics_fifteen.this, Rock_quiz.class);
                    startActivity(intent);

                }


                break;

            // The ringtone_cutter and picker items lead to two different cutter screens:
            // Mp3cutterSelect here, Mp3_Cutter in the next case.
            case R.id.action_ringtone_cutter:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_fifteen.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {


                            Intent intent = new Intent(Lyrics_fifteen.this, Mp3cutterSelect.class);
                            startActivity(intent);

                        }
                    });
                } else {


                    Intent intent = new Intent(Lyrics_fifteen.this, Mp3cutterSelect.class);
                    startActivity(intent);

                }


                break;


            case R.id.action_picker:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_fifteen.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_fifteen.this, Mp3_Cutter.class);
                            startActivity(intent);


                        }
                    });
                } else {

                    Intent intent = new Intent(Lyrics_fifteen.this, Mp3_Cutter.class);
                    startActivity(intent);


                }

                break;

            case R.id.action_settings:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_fifteen.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {


                            // The AppPrefs flag is cleared before SettingsActivity is started.
                            // Both branches repeat this order, so a change to one must be mirrored
                            // in the other.
                            AppPrefs.getInstance().setFlag(false);
                            ActivityLauncher.start(Lyrics_fifteen.this, SettingsActivity.class);

                        }
                    });
                } else {

                    AppPrefs.getInstance().setFlag(false);
                    ActivityLauncher.start(Lyrics_fifteen.this, SettingsActivity.class);

                }
                break;

            case R.id.action_eq:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_fifteen.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            ActivityLauncher.start(Lyrics_fifteen.this, EqualizerActivity.class);

                        }
                    });
                } else {

                    ActivityLauncher.start(Lyrics_fifteen.this, EqualizerActivity.class);


                }
                break;


            // In both branches this opens RockMainActivity; only the way the intent is built
            // differs.
            case R.id.action_get_music:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_fifteen.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            Intent intent = new Intent(Lyrics_fifteen.this, RockMainActivity.class);
                            startActivity(intent);


                        }
                    });
                } else {


                    startActivity(new Intent(Lyrics_fifteen.this, RockMainActivity.class));


                }

                break;

            case R.id.action_streaming:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_fifteen.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {


                            Intent intent = new Intent(Lyrics_fifteen.this, RockMainActivity_Stream.class);
                            startActivity(intent);
                        }
                    });
                } else {


                    Intent intent = new Intent(Lyrics_fifteen.this, RockMainActivity_Stream.class);
                    startActivity(intent);

                }


                break;

            case R.id.action_lyrics:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_fifteen.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_fifteen.this, UpGems.class);
                            startActivity(intent);


                        }
                    });
                } else {

                    startActivity(new Intent(Lyrics_fifteen.this, UpGems.class));


                }
                break;

            // Toggles the app-wide SleepTimer by reading SleepTimer.isActive at the moment the
            // action runs. When an ad was shown, that check happens only after the ad closes.
            case R.id.action_sleep_timer:
                if (adHelper.isAdReady()) {
                    adHelper.consumeAdSlot();
                    adHelper.showInterstitial(Lyrics_fifteen.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            // Inactive means start, active means stop, so two selections in a row
                            // return the timer to its first state.
                            if (!SleepTimer.isActive) {
                                SleepTimer.start(Lyrics_fifteen.this);
                            } else {
                                SleepTimer.stop(Lyrics_fifteen.this);
                            }

                        }
                    });
                } else {

                    if (!SleepTimer.isActive) {
                        SleepTimer.start(Lyrics_fifteen.this);
                    } else {
                        SleepTimer.stop(Lyrics_fifteen.this);
                    }


                }

                break;

            // Help is not ad-gated: it opens a mail app through an ACTION_VIEW intent with a
            // mailto URI.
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
                    adHelper.showInterstitial(Lyrics_fifteen.this);
                    adHelper.setCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Lyrics_fifteen.this, Rock_mp3tone.class);
                            startActivity(intent);


                        }
                    });
                } else {

                    startActivity(new Intent(Lyrics_fifteen.this, Rock_mp3tone.class));


                }

                break;

            // About, share and rate run directly with no ad gate.
            case R.id.about:
                ActivityLauncher.start(Lyrics_fifteen.this, Rock_Main_about.class);
                break;
            case R.id.shares:
                // A text/plain ACTION_SEND carrying the store link as EXTRA_TEXT. Wrapping it in
                // createChooser, titled from R.string.Shares, lets the user pick the receiving app
                // each time.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=com.Rock.musicdownloader");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getString(R.string.Shares)));
                break;
            // Store rating is left entirely to ActivityLauncher.rateApp.
            case R.id.rateus:
                ActivityLauncher.rateApp(Lyrics_fifteen.this);
                break;

        }
        // Reached for every item, handled or not. The superclass result is returned rather than
        // true.
        return super.onOptionsItemSelected(item);
    }


}
