/*
 * Shows a screen of shortcut buttons that open outside web pages or in-app visualizer screens,
 * plus an options menu that leads to the app's other screens. onCreate sets the layout and starts
 * an interstitial load on the adManager field, then loads a banner through a separate instance and
 * wires each button. Every in-app move uses one ad gate. If an interstitial is ready, it is shown,
 * a replacement is requested, and the move waits in an onAdClosed callback; if none is ready, the
 * move happens at once. The menu handler applies that gate to most items, and a few items act
 * directly.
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
import android.widget.EditText;

import com.Visualize.rockvisualizer.sample.MainActivity_horror;
import com.Visualize.rockvisualizer.sample.MainActivity_love;
import com.valvivia.mp3cutter.Mp3cutterSelect;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.misc.utils.ActivityLauncher;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.misc.utils.SleepTimer;

public class Rock_mp3tone extends Activity {
    /**
     * Kept as a field so that the button and menu handlers check and reuse the interstitial that
     * onCreate starts loading, and the one reloaded after each show.
     */
    AdManager adManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main_mpd_ringtone);

        setTitle("Favourite Musictones");
        // Loading starts here so an ad may be ready by the first gated tap; until it is,
        // isInterstitialLoaded lets each handler skip the ad and navigate at once.
        adManager = new AdManager();
        adManager.loadInterstitial(this);


        try
        {
            // The banner uses its own AdManager instance, not the field. Any exception while
            // loading it is swallowed, so the screen still opens without a banner.
            new AdManager().loadBanner(this, findViewById(R.id.addview));
        }
        catch (Exception e)
        {
        }



        // Opens a cloud storage page in whatever app handles ACTION_VIEW for a web address. Any
        // exception, such as no handler being found, is ignored, so the tap just does nothing.
        findViewById(R.id.dwn_drive).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://drive.google.com/drive/my-drive"));
                    startActivity(i);
                } catch (Exception e) {
                }


            }

        });

        // Same pattern as the button above, for a second storage service's home page.
        findViewById(R.id.dwn_dropbox).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dropbox.com/"));
                    startActivity(i);
                } catch (Exception e) {
                }

            }

        });

        findViewById(R.id.dwn_google).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                try {
                    // The search text is read at tap time, not stored, so the latest edit is what
                    // gets searched.
                    EditText searchField = findViewById(R.id.dwn_search);
                    String query = searchField.getText().toString();
                    // Only a zero-length field is rejected with an error marker on the field; text
                    // made only of spaces passes this check and is searched.
                    if (query.length()==0) {
                        searchField.setError("Incorrect");
                        return;
                    }

                    else
                    {
                        // The typed text is URI-encoded before the fixed suffix is appended, so
                        // typing rock song puts rock%20song into the q parameter.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q="+Uri.encode(query)+ " hindi music download"));
                        startActivity(i);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });


        findViewById(R.id.dwn_ringtone).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                try {
                    // Opens a fixed ringtone site; an exception from startActivity is printed, and
                    // the tap otherwise has no effect.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.toneshub.com/?cid=YOUR_CID"));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });


        // Ad gate: with an interstitial ready, it is shown, a replacement load is requested, and
        // the horror visualizer is launched from onAdClosed. With none ready, the visualizer
        // starts immediately, so a missing ad does not hold the user back.
        findViewById(R.id.ring_horror).setOnClickListener(v -> {
            if (adManager.isInterstitialLoaded()) {
                adManager.showInterstitial();
                adManager.loadInterstitial(Rock_mp3tone.this);
                adManager.setAdCallback(new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Rock_mp3tone.this, MainActivity_horror.class);
                        startActivity(intent);
                    }
                });
            } else {

                Intent intent = new Intent(Rock_mp3tone.this, MainActivity_horror.class);
                startActivity(intent);

            }



        });

        // Same ad gate as the horror button, leading to the love visualizer.
        findViewById(R.id.ring_love).setOnClickListener(v -> {
            if (adManager.isInterstitialLoaded()) {
                adManager.showInterstitial();
                adManager.loadInterstitial(Rock_mp3tone.this);
                adManager.setAdCallback(new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Rock_mp3tone.this, MainActivity_love.class);
                        startActivity(intent);
                    }
                });
            } else {

                Intent intent = new Intent(Rock_mp3tone.this, MainActivity_love.class);
                startActivity(intent);

            }



        });






    }

    /**
     * Uses the shared extra menu, but hides the entry that would open this same screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_extra, menu);
        // menu_extra must contain action_morering, because findItem returns null for a missing id
        // and setVisible would then throw.
        MenuItem moreRingtonesItem = menu.findItem(R.id.action_morering);
        moreRingtonesItem.setVisible(false);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // Dispatches on the item id. Most cases go through the same ad gate as the buttons, while
        // about, share, rate and help act without an ad. Every case then falls through to the
        // superclass result instead of returning true itself.
        switch (item.getItemId())
        {


            // The equalizer opens through ActivityLauncher.start instead of a direct Intent, in
            // both branches of the gate.
            case R.id.action_eq:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_mp3tone.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            ActivityLauncher.start(Rock_mp3tone.this, EqualizerActivity.class);
                        }
                    });
                } else {

                    ActivityLauncher.start(Rock_mp3tone.this, EqualizerActivity.class);

                }

                break;


            case R.id.action_quiz:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_mp3tone.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_mp3tone.this, Rock_quiz.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_mp3tone.this, Rock_quiz.class);
                    startActivity(intent);

                }
                break;


            // Still handled even though onCreateOptionsMenu hides it; if the item were shown, it
            // would start a new copy of this screen on top of the current one.
            case R.id.action_morering:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_mp3tone.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_mp3tone.this, Rock_mp3tone.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_mp3tone.this, Rock_mp3tone.class);
                    startActivity(intent);

                }
                break;


            case R.id.action_picker:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_mp3tone.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_mp3tone.this, Mp3_Cutter.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_mp3tone.this, Mp3_Cutter.class);
                    startActivity(intent);

                }
                break;

            case R.id.action_get_music:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_mp3tone.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_mp3tone.this, RockMainActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_mp3tone.this, RockMainActivity.class);
                    startActivity(intent);

                }
                break;

            case R.id.action_settings:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_mp3tone.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // The return-to-player flag is cleared before settings opens, in both
                            // branches of the gate. SettingsActivity.navigateToHome reads that
                            // flag, so leaving settings from here goes to the main screen rather
                            // than the player.
                            AppPrefs.getInstance().setReturnToPlayer(false);
                            ActivityLauncher.start(Rock_mp3tone.this, SettingsActivity.class);
                        }
                    });
                } else {
                    AppPrefs.getInstance().setReturnToPlayer(false);
                    ActivityLauncher.start(Rock_mp3tone.this, SettingsActivity.class);

                }

                break;

            case R.id.action_lyrics:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_mp3tone.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_mp3tone.this, UpGems.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_mp3tone.this, UpGems.class);
                    startActivity(intent);

                }
                break;

            case R.id.about:
                ActivityLauncher.start(Rock_mp3tone.this, Rock_Main_about.class);


                break;

            case R.id.shares:

                // Builds a plain-text share of a fixed message and routes it through a system
                // chooser titled from the Shares string, so the user picks the target app.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                i.setType("text/plain");
                startActivity(Intent.createChooser(i,getString(R.string.Shares) ));


                break;
            case R.id.rateus:
                // Rating is handed to ActivityLauncher.rateApp with no ad gate.
                ActivityLauncher.rateApp(Rock_mp3tone.this);

                break;

            case R.id.action_ringtone_cutter:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_mp3tone.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_mp3tone.this, Mp3cutterSelect.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_mp3tone.this, Mp3cutterSelect.class);
                    startActivity(intent);

                }
                break;
            case R.id.action_help:

                // Opens a mail composer through a mailto address; only ActivityNotFoundException
                // is caught here.
                Intent email = new Intent(Intent.ACTION_VIEW);
                email.setData(Uri.parse("mailto:support@musicapp.example"));
                try {
                    startActivity(email);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto: the item does nothing.
                }


                break;
            case R.id.action_sleep_timer:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_mp3tone.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // The timer state is read only when the ad closes, not at tap time.
                            // The dialog therefore matches the state at that moment: the set
                            // dialog when the timer is inactive, the cancel dialog when it is
                            // running.
                            if (!SleepTimer.isActive) {
                                SleepTimer.showSetDialog(Rock_mp3tone.this);
                            }
                            else {
                                SleepTimer.showCancelDialog(Rock_mp3tone.this);
                            }
                        }
                    });
                } else {

                    // Without an ad, the same choice between set and cancel is made at once from
                    // SleepTimer.isActive.
                    if (!SleepTimer.isActive) {
                        SleepTimer.showSetDialog(Rock_mp3tone.this);
                    }
                    else {
                        SleepTimer.showCancelDialog(Rock_mp3tone.this);
                    }
                }
                break;


            case R.id.action_streaming:
                // Same ad gate, leading to the streaming screen.
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_mp3tone.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_mp3tone.this, RockMainActivity_Stream.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_mp3tone.this, RockMainActivity_Stream.class);
                    startActivity(intent);

                }
                break;


        }
        // Reached after every case and for ids not listed, so the return value comes from
        // Activity, not from the handling above.
        return super.onOptionsItemSelected(item);
    }

}
