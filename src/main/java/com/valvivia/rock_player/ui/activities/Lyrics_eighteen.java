/*
 * Shows a fixed lyrics page from the lyrics_eighteen layout and turns its buttons and the
 * menu_extra options menu into navigation, most of it gated by an interstitial ad. onCreate builds
 * one AdManager, asks it for a header banner and a first interstitial, then attaches click
 * listeners to four views. Every later handler reuses that same adHelper instance. A gated action
 * checks isAdAvailable and, if true, resets the counter, calls loadAd, then passes the action to
 * showAd in a callback; otherwise it runs the action at once. The rate, about, share and help menu
 * items skip the ad check entirely.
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
 * Holds no state beyond the two view and ad fields, so recreating the activity simply rebuilds
 * everything in onCreate.
 */
public class Lyrics_eighteen extends Activity {
	ImageButton backButton;
    /**
     * Assigned in onCreate before any listener is attached, so every click and menu handler below
     * reads a non-null instance.
     */
    AdManager adHelper;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lyrics_eighteen);
		setTitle("Rock Music Lyrics");

		  // Must be created before showBanner and loadAd, since both run on this instance right
		  // after.
		  adHelper = new AdManager();
		
		// load the banner ads in the header
		adHelper.showBanner(this,
		findViewById(R.id.addview));
		// load the interstitial, but not show it
		adHelper.loadAd(this);

		// The plain back button only defers to onBackPressed, giving the same result as the system
		// back key and never touching the ad logic.
		backButton = findViewById(R.id.backbutton);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
        // The shake animation starts once here and is not restarted on later resumes.
        findViewById(R.id.backbutton2).startAnimation(AnimationUtils.loadAnimation(this,R.anim.shaake_anim));
		findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // This button's callback below is empty, so a press only shows an ad and nothing
                // follows it. When no ad is available, a short Not Available toast is shown
                // instead.
                if (adHelper.isAdAvailable())
                {
                    // The order reset, load, show repeats in every gated handler: the counter
                    // reset and the next load are issued before showAd is called on the ad that is
                    // already available.
                    adHelper.resetAdCounter();
                    adHelper.loadAd(Lyrics_eighteen.this);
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
		// Both branches start the same Rock_quiz Intent, so the quiz opens whether or not an ad is
		// available. In the ad branch it opens only when AdManager invokes onAdComplete.
		findViewById(R.id.qui).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (adHelper.isAdAvailable())
                {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(Lyrics_eighteen.this);
                    adHelper.showAd(new AdManager.AdCallback()
                    {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eighteen.this, Rock_quiz.class);
                            startActivity(i);
                        }
                    });
                }
                else
                {
                    Intent i = new Intent(Lyrics_eighteen.this, Rock_quiz.class);
                    startActivity(i);
                }
			}
		});
		// The alarm screen is named by its full class path because it lives in a package this file
		// does not import.
		findViewById(R.id.al).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(Lyrics_eighteen.this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eighteen.this, com.alarms.ui.MainActivity.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eighteen.this, com.alarms.ui.MainActivity.class);
                    startActivity(i);
                }
			}
		});

		
		
	}
	
	/**
	 * Returning true lets the inflated menu_extra items appear. The same menu and handler cases
	 * are used by the other lyrics pages.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_extra, menu);
         
		return true;
	}
	
	
	/**
	 * Each case ends in break, so at most one action runs per selection. Ids that match no case
	 * fall straight through to the super call.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
            // Ringtone cutter opens Mp3cutterSelect from the separate mp3cutter package. This is a
            // different screen from the Mp3_Cutter one opened by action_picker below.
            case R.id.action_ringtone_cutter:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eighteen.this, Mp3cutterSelect.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eighteen.this, Mp3cutterSelect.class);
                    startActivity(i);
                }
                break;
            case R.id.action_morering:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eighteen.this, Rock_mp3tone.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eighteen.this, Rock_mp3tone.class);
                    startActivity(i);
                }
                break;
            case R.id.action_quiz:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eighteen.this, Rock_quiz.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eighteen.this, Rock_quiz.class);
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
                            Intent i = new Intent(Lyrics_eighteen.this, RockMainActivity.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eighteen.this, RockMainActivity.class);
                    startActivity(i);
                }
                break;

            // The equalizer goes through ActivityLauncher.launch rather than a raw Intent in both
            // branches, so any extra behaviour of that helper applies here too.
            case R.id.action_eq:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            ActivityLauncher.launch(Lyrics_eighteen.this, EqualizerActivity.class);
                        }
                    });
                } else {
                    ActivityLauncher.launch(Lyrics_eighteen.this, EqualizerActivity.class);
                }
                break;
            case R.id.action_picker:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eighteen.this, Mp3_Cutter.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eighteen.this, Mp3_Cutter.class);
                    startActivity(i);
                }
                break;
            // Rating is never gated by an ad and always runs immediately.
            case R.id.rateus:
                ActivityLauncher.rateApp(Lyrics_eighteen.this);
                break;

            case R.id.action_streaming:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(Lyrics_eighteen.this, RockMainActivity_Stream.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eighteen.this, RockMainActivity_Stream.class);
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
                            Intent i = new Intent(Lyrics_eighteen.this, UpGems.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(Lyrics_eighteen.this, UpGems.class);
                    startActivity(i);
                }
                break;
            // About is likewise ungated.
            case R.id.about:
                ActivityLauncher.launch(Lyrics_eighteen.this, Rock_Main_about.class);
                break;
            case R.id.shares:
                // A plain-text ACTION_SEND wrapped in a chooser titled by R.string.Shares. The
                // chooser lets the user pick the target app instead of a default handler.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=com.Rock.musicdownloader");
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, getString(R.string.Shares)));
                break;

            case R.id.action_help:
                // The mailto Intent is started directly, not through a chooser, so a device with
                // no matching app would throw. The catch absorbs that.
                Intent helpIntent = new Intent(Intent.ACTION_VIEW);
                helpIntent.setData(Uri.parse("mailto:help@musicapp.example"));
                try {
                    startActivity(helpIntent);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto: the item does nothing.
                }
                break;

            case R.id.action_sleep_timer:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            // SleepTimer.isActive is read when the callback runs, not when the
                            // item was pressed, so each use toggles. With the timer off, the first
                            // press starts it; the next press stops it.
                            if (!SleepTimer.isActive) {
                                SleepTimer.start(Lyrics_eighteen.this);
                            } else {
                                SleepTimer.stop(Lyrics_eighteen.this);
                            }
                        }
                    });
                } else {
                    if (!SleepTimer.isActive) {
                        SleepTimer.start(Lyrics_eighteen.this);
                    } else {
                        SleepTimer.stop(Lyrics_eighteen.this);
                    }
                }
                break;


            case R.id.action_settings:
                if (adHelper.isAdAvailable()) {
                    adHelper.resetAdCounter();
                    adHelper.loadAd(this);
                    adHelper.showAd(new AdManager.AdCallback() {

                        @Override
                        public void onAdComplete() {
                            // The AppPrefs flag is cleared before SettingsActivity launches in
                            // both branches, so the new screen always starts with it false.
                            AppPrefs.getInstance().setFlag(false);
                            ActivityLauncher.launch(Lyrics_eighteen.this, SettingsActivity.class);
                        }
                    });
                } else {
                    AppPrefs.getInstance().setFlag(false);
                    ActivityLauncher.launch(Lyrics_eighteen.this, SettingsActivity.class);
                }
                break;
		}

		// The super result is returned even for handled items, so the framework sees whatever the
		// base Activity reports rather than a fixed true.
		return super.onOptionsItemSelected(item);
	}
}
