/*
 * Shows one rock lyrics screen and sends nearly every navigation through the single AdManager held
 * in interstitialGate. onCreate sets up the banner, starts the first interstitial load and wires
 * four buttons, while onOptionsItemSelected handles the overflow menu inflated from menu_extra.
 * Most actions follow one pattern: when isInterstitialReady() is true the gate is reset and
 * reloaded, and the destination opens only from the onAdClosed callback registered for that tap.
 * When it is false, the destination opens at once. The about, share, rate and help items bypass
 * the gate entirely.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.Toast;

import com.alarms.ui.MainActivity;
import com.valvivia.mp3cutter.Mp3cutterSelect;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.misc.utils.ActivityLauncher;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.misc.utils.SleepTimer;

public class Lyrics_nineteen extends Activity 
{
	ImageButton backButton;
	/**
	 * Every listener and menu case reads this one instance, so readiness checks, resets and
	 * callbacks anywhere on the screen act on shared state; it is assigned in onCreate, which must
	 * run before any handler can use it.
	 */
	AdManager interstitialGate;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lyrics_nineteen);
		setTitle("Rock Music Lyrics");	
		
		// The first load starts here so that an early tap can find an ad ready; a tap that finds
		// none ready takes the else branch of its handler.
		interstitialGate = new AdManager();
		interstitialGate.showBanner(this, findViewById(R.id.addview));
		interstitialGate.loadInterstitial(this);
		
		backButton = findViewById(R.id.backbutton);
		backButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				onBackPressed();
			}
		});
		
		// The animation from shaake_anim is started once, at creation, on backbutton2 only.
		Animation imgAnimation = AnimationUtils.loadAnimation(this, R.anim.shaake_anim);
		findViewById(R.id.backbutton2).startAnimation(imgAnimation);
		
		findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// backbutton2 opens nothing in either branch: with an ad ready the gate is reset
				// and reloaded with an empty onAdClosed, and without one the user only sees a
				// short "Not Available" toast.
				if(interstitialGate.isInterstitialReady())
				{
					// Reset, reload, then register the callback; every gated handler below repeats
					// this order, and the callback is the only place the ready branch navigates.
					interstitialGate.resetInterstitial();
					interstitialGate.loadInterstitial(Lyrics_nineteen.this);
					interstitialGate.setAdCallback(new AdManager.AdCallback() {
						
						@Override
						public void onAdClosed() {
							
						}
					});
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Not Available", Toast.LENGTH_SHORT).show();;
				}
			}
		});
		
		// g7_alarm opens MainActivity from the alarms package; both branches build the same
		// intent, differing only in whether it waits for onAdClosed.
		findViewById(R.id.g7_alarm).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(interstitialGate.isInterstitialReady())
				{
					interstitialGate.resetInterstitial();
					interstitialGate.loadInterstitial(Lyrics_nineteen.this);
					interstitialGate.setAdCallback(new AdManager.AdCallback() {
						
						@Override
						public void onAdClosed() {
							Intent intent = new Intent(Lyrics_nineteen.this,MainActivity.class);
							startActivity(intent);
						}
					});
				}
				else
				{
					Intent intent = new Intent(Lyrics_nineteen.this,MainActivity.class);
					startActivity(intent);
				}
			}
		});
		
		// g7_hubs leads to Rock_mp3tone through the same gate; the action_morering menu item
		// reaches the same screen.
		findViewById(R.id.g7_hubs).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(interstitialGate.isInterstitialReady())
				{
					interstitialGate.resetInterstitial();
					interstitialGate.loadInterstitial(Lyrics_nineteen.this);
					interstitialGate.setAdCallback(new AdManager.AdCallback() {
						
						@Override
						public void onAdClosed() {
							Intent intent = new Intent(Lyrics_nineteen.this,Rock_mp3tone.class);
							startActivity(intent);
						}
					});
				}
				else
				{
					Intent intent = new Intent(Lyrics_nineteen.this,Rock_mp3tone.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
		// Returning true after inflating menu_extra makes the overflow menu available on this
		// screen.
		inflater.inflate(R.menu.menu_extra, menu);
		
		return true;
	}
	
	/**
	 * Each case navigates and then breaks, so control always reaches the super call at the end and
	 * the method returns Activity's default result, even for items handled here; ids with no case
	 * go straight to that call.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId())
		{
		// The restore-on-start preference is cleared in both branches just before SettingsActivity
		// opens, so in the gated branch it is written only when onAdClosed runs.
		case R.id.action_settings:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
				interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						AppPrefs.getInstance().setRestoreOnStart(false);
						ActivityLauncher.open(Lyrics_nineteen.this, SettingsActivity.class);
					}
				});
			}
			else
			{
				AppPrefs.getInstance().setRestoreOnStart(false);
				ActivityLauncher.open(Lyrics_nineteen.this, SettingsActivity.class);
			}
			
			
			break;
			
		case R.id.about:
			
			// About opens directly, with no readiness check.
			ActivityLauncher.open(this, Rock_Main_about.class);
			
			break;
			
			

		case R.id.shares:
			
			// A plain-text ACTION_SEND wrapped in a chooser titled by R.string.Shares, so the user
			// picks the receiving app on every share.
			Intent shares = new Intent(Intent.ACTION_SEND);
		    shares.setAction(Intent.ACTION_SEND);
		    shares.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=APP_PACKAGE_ID");
		    shares.setType("text/plain");
		    startActivity(Intent.createChooser(shares, getString(R.string.Shares)));

			break;


		case R.id.rateus:

			// Rating is delegated to ActivityLauncher.rateApp and is not gated.
			ActivityLauncher.rateApp(this);

			break;
			
		// action_lyrics opens UpGems, either after the ad closes or immediately.
		case R.id.action_lyrics:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
				interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
					    Intent intent = new Intent(Lyrics_nineteen.this,UpGems.class);
					    startActivity(intent);
					}
				});
			}
			else
			{
			    Intent intent = new Intent(Lyrics_nineteen.this,UpGems.class);
			    startActivity(intent);
			}

		    break;
		    
		// action_streaming leads to RockMainActivity_Stream, while action_get_music below leads to
		// RockMainActivity.
		case R.id.action_streaming:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
			    interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
					    Intent intent = new Intent(Lyrics_nineteen.this,RockMainActivity_Stream.class);
					    startActivity(intent);
					}
				});
			}
			else
			{
			    Intent intent = new Intent(Lyrics_nineteen.this,RockMainActivity_Stream.class);
			    startActivity(intent);
			}

		    break;
		    
		case R.id.action_get_music:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
			    interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
					    Intent intent = new Intent(Lyrics_nineteen.this,RockMainActivity.class);
					    startActivity(intent);
					}
				});
			}
			else
			{
			    Intent intent = new Intent(Lyrics_nineteen.this,RockMainActivity.class);
			    startActivity(intent);
			}

		    break;
		    
		// action_ringtone_cutter opens Mp3cutterSelect, a different screen from the Mp3_Cutter
		// opened by action_picker.
		case R.id.action_ringtone_cutter:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
			    interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
					    Intent intent = new Intent(Lyrics_nineteen.this,Mp3cutterSelect.class);
					    startActivity(intent);
					}
				});
			}
			else
			{
			    Intent intent = new Intent(Lyrics_nineteen.this,Mp3cutterSelect.class);
			    startActivity(intent);
			}

		    break;
		    
		case R.id.action_morering:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
			    interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						Intent intent = new Intent(Lyrics_nineteen.this,Rock_mp3tone.class);
				        startActivity(intent);
					}
				});
			}
			else
			{
				Intent intent = new Intent(Lyrics_nineteen.this,Rock_mp3tone.class);
		        startActivity(intent);
			}

		    break;
		    
		// The equalizer opens through ActivityLauncher.open instead of a hand-built intent, like
		// the settings and about items.
		case R.id.action_eq:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
			    interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						ActivityLauncher.open(Lyrics_nineteen.this, EqualizerActivity.class);
					}
				});
			}
			else
			{
				ActivityLauncher.open(Lyrics_nineteen.this, EqualizerActivity.class);
			}

		    break;
		    
		case R.id.action_picker:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
			    interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						Intent intent = new Intent(Lyrics_nineteen.this,Mp3_Cutter.class);
				        startActivity(intent);
					}
				});
			}
			else
			{
				Intent intent = new Intent(Lyrics_nineteen.this,Mp3_Cutter.class);
		        startActivity(intent);
			}

		    break;
		    
		// action_quiz opens Rock_quiz by the same gated pattern.
		case R.id.action_quiz:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
			    interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						Intent intent = new Intent(Lyrics_nineteen.this,Rock_quiz.class);
				        startActivity(intent);
					}
				});
			}
			else
			{
				Intent intent = new Intent(Lyrics_nineteen.this,Rock_quiz.class);
		        startActivity(intent);
			}

		    break;
		    
		case R.id.action_help:
			
			// ACTION_VIEW on a mailto: URI lets the device's mail handler compose the message;
			// startActivity throws ActivityNotFoundException when no handler exists.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("mailto:support@mail.example"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No app handles mailto: the item does nothing.
			}

		    break;
		
		// A toggle on the static SleepTimer.isActive flag: false starts the timer, true stops it,
		// with this activity as context.
		case R.id.action_sleep_timer:

			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
				interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						// SleepTimer.isActive is read when the ad closes, not at the tap, so the
						// toggle follows the state at that moment.
						if (!SleepTimer.isActive)
						{
							SleepTimer.start(Lyrics_nineteen.this);
						}
						else
						{
							SleepTimer.stop(Lyrics_nineteen.this);
						}
					}
				});
			}
			else
			{
				// In the direct branch the flag is read at the moment of the tap.
				if (!SleepTimer.isActive)
				{
					SleepTimer.start(this);
				}
				else
				{
					SleepTimer.stop(this);
				}
			}


			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
