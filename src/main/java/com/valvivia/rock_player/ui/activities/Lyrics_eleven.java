/*
 * Shows a fixed lyrics page from the lyrics_eleven layout, with the same ad-gated buttons and
 * options menu as the other lyrics pages. onCreate creates one AdManager, requests a header banner
 * and an initial interstitial, and wires four views to that shared instance. For a gated action,
 * an available ad leads to resetAdCounter, loadAd and showAd with a callback that performs the
 * action; with no ad, the action runs immediately. Menu cases are listed in a different order
 * here, but the switch matches by id, so order has no effect on behaviour.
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

/**
 * Keeps only the back-button and ad references as fields; every other view is looked up once
 * inside onCreate.
 */
public class Lyrics_eleven extends Activity {
	ImageButton backButton;
    /**
     * Set in onCreate before listeners are registered, so no handler can see it null.
     */
    AdManager adHelper;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lyrics_eleven);
		setTitle("Rock Music Lyrics");

		  // Needed before the banner and interstitial calls that follow, which both act on this
		  // object.
		  adHelper = new AdManager();
		
		// load the banner ads in the header
		adHelper.showBanner(this,
		findViewById(R.id.addview));
		// load the interstitial, but not show it
		adHelper.loadAd(this);
		// The back button calls onBackPressed directly and never consults the ad helper.
		backButton = findViewById(R.id.backbutton);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
        // The shake animation runs once at creation.
        findViewById(R.id.backbutton2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shaake_anim));
		findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The callback passed to showAd does nothing, so this press has no effect beyond
                // the ad itself. A Not Available toast appears when isAdAvailable is false.
                if (adHelper.isAdAvailable())
                {
                    // The counter is reset and a new load requested before showing the available
                    // ad. Every gated branch in this file uses this same three-step order.
                    adHelper.resetAdCounter();
                    adHelper.loadAd(Lyrics_eleven.this);
                    adHelper.showAd(new AdManager.AdCallback()
                    {

                        @Override
                        public void onAdComplete() {
                        }
                    });
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Not Available", Toast.LENGTH_SHORT).show();
                }

			}
		});
		// The quiz Intent is built in both branches, so Rock_quiz opens with or without an ad.
		// With an ad, the launch waits for onAdComplete.
		findViewById(R.id.qui).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (adHelper.isAdAvailable())
                {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(Lyrics_eleven.this);
                    adHelper.showAd(new AdManager.AdCallback()
                    {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eleven.this, Rock_quiz.class);
                            startActivity(i);
                        }
                    });
                }
                else
                {
                    Intent i = new Intent(Lyrics_eleven.this, Rock_quiz.class);
                    startActivity(i);
                }

			}
		});
		// Opens the alarm screen by its fully qualified class name, since it sits outside this
		// package.
		findViewById(R.id.al).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(Lyrics_eleven.this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eleven.this, com.alarms.ui.MainActivity.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eleven.this, com.alarms.ui.MainActivity.class);
                    startActivity(i);
                }
			}
		});
	}
	
	/**
	 * Inflates the shared menu_extra menu; true makes it visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_extra, menu);
         
		return true;
	}
	
	
	/**
	 * Cases break after one action, and unmatched ids reach only the super call.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
            // AppPrefs' flag is set to false before SettingsActivity opens, in both branches
            // alike.
            case R.id.action_settings:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            AppPrefs.getInstance().setFlag(false);
                            ActivityLauncher.launch(Lyrics_eleven.this, SettingsActivity.class);
                        }
                    });
                } else {
                    AppPrefs.getInstance().setFlag(false);
                    ActivityLauncher.launch(Lyrics_eleven.this, SettingsActivity.class);
                }
                break;

            case R.id.action_sleep_timer:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        // The SleepTimer.isActive check happens inside the callback, so it
                        // reflects the state when the ad finishes. If the timer was running, a
                        // press stops it; if not, a press starts it.
                        @Override
                        public void onAdComplete() {
                            if (!SleepTimer.isActive) {
                                SleepTimer.start(Lyrics_eleven.this);
                            } else {
                                SleepTimer.stop(Lyrics_eleven.this);
                            }
                        }
                    });
                } else {
                    if (!SleepTimer.isActive) {
                        SleepTimer.start(Lyrics_eleven.this);
                    } else {
                        SleepTimer.stop(Lyrics_eleven.this);
                    }
                }
                break;
            // Mp3cutterSelect comes from the mp3cutter package and is a separate screen from the
            // Mp3_Cutter opened under action_picker.
            case R.id.action_ringtone_cutter:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eleven.this, Mp3cutterSelect.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eleven.this, Mp3cutterSelect.class);
                    startActivity(i);
                }
                break;
            case R.id.action_get_music:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eleven.this, RockMainActivity.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eleven.this, RockMainActivity.class);
                    startActivity(i);
                }
                break;
            // ACTION_VIEW on a mailto address is sent without a chooser. If no app can handle it,
            // the ActivityNotFoundException is caught and the item does nothing.
            case R.id.action_help:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("mailto:help@musicapp.example"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto: the item does nothing.
                }
                break;

            case R.id.action_quiz:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eleven.this, Rock_quiz.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eleven.this, Rock_quiz.class);
                    startActivity(i);
                }
                break;

            case R.id.action_streaming:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eleven.this, RockMainActivity_Stream.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eleven.this, RockMainActivity_Stream.class);
                    startActivity(i);
                }
                break;
            case R.id.action_lyrics:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eleven.this, UpGems.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eleven.this, UpGems.class);
                    startActivity(i);
                }
                break;
            // Both branches use ActivityLauncher.launch for the equalizer instead of a direct
            // Intent.
            case R.id.action_eq:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            ActivityLauncher.launch(Lyrics_eleven.this, EqualizerActivity.class);
                        }
                    });
                } else {
                    ActivityLauncher.launch(Lyrics_eleven.this, EqualizerActivity.class);
                }
                break;

            case R.id.action_morering:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eleven.this, Rock_mp3tone.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eleven.this, Rock_mp3tone.class);
                    startActivity(i);
                }
                break;
            // About opens without any ad check.
            case R.id.about:
                ActivityLauncher.launch(Lyrics_eleven.this, Rock_Main_about.class);
                break;

            // Shares plain text through a chooser titled from R.string.Shares, with no ad gating.
            case R.id.shares:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=com.Rock.musicdownloader");
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, getString(R.string.Shares)));
                break;

            // Rating is ungated and runs immediately.
            case R.id.rateus:
                ActivityLauncher.rateApp(Lyrics_eleven.this);
                break;
            case R.id.action_picker:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eleven.this, Mp3_Cutter.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eleven.this, Mp3_Cutter.class);
                    startActivity(i);
                }
                break;


		}

		// Returns the base Activity result for every id, handled or not, instead of a fixed true.
		return super.onOptionsItemSelected(item);
	}
}
