/*
 * Shows the lyrics_nine layout with a banner ad and a few buttons, and routes taps and
 * options-menu choices to other activities, usually behind an interstitial ad. A single AdManager
 * created in onCreate is shared by the listeners and by onOptionsItemSelected. A gated action
 * checks isAdReady. When it is true, the action shows the interstitial, requests a fresh one, and
 * sets a callback that opens the destination in onAdClosed. When it is false, the action opens the
 * destination immediately. Besides the gated entries, the menu offers rate, share, about and a
 * mail-based help item.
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
import com.valvivia.rock_player.misc.utils.SleepTimer;

public class Lyrics_nine  extends Activity {

	/**
	 * Set once in onCreate. Every gated path calls loadInterstitial on this instance right after
	 * showing an ad, so that the next tap may find one ready.
	 */
	AdManager adManager;
	ImageButton backButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lyrics_nine);
		setTitle("Rock Music Lyrics");
		
		adManager = new AdManager();
		// This needs a LinearLayout with id addview in lyrics_nine, or creation fails.
		adManager.loadBanner(this, findViewById(R.id.addview));
		// Requesting an interstitial during creation gives isAdReady a chance to be true by the
		// time the user first taps.
		adManager.loadInterstitial(this);
		
		backButton = findViewById(R.id.backbutton);
		// Back goes straight to onBackPressed, with no ad shown.
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}

		});		
		// backbutton2 starts shaking on creation. It is looked up again to get its click listener.
		findViewById(R.id.backbutton2)
		.startAnimation(
				AnimationUtils.loadAnimation(
						Lyrics_nine.this,
						R.anim.shaake_anim));
		// This button's only effect is the interstitial. The empty onAdClosed keeps the user here
		// after closing it, and when no ad is ready a Not Available toast is all that happens.
		findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(adManager.isAdReady())
				{
				adManager.showInterstitial();			
				// Lyrics_nine.this is used because this inside the anonymous listener refers to
				// the listener itself.
				adManager.loadInterstitial(Lyrics_nine.this);
				adManager.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						
					}
				});
				}
				else {
					Toast.makeText(getApplicationContext(), "Not Available", Toast.LENGTH_SHORT)
					.show();
				}
			}
		});
		
		// trav opens the mp3player MainActivity. The ad comes first when one is ready.
		findViewById(R.id.trav).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(adManager.isAdReady())
				{
				adManager.showInterstitial();			
				adManager.loadInterstitial(Lyrics_nine.this);
				// Opening the activity inside onAdClosed delays navigation until the ad is
				// dismissed. The else branch performs the same startActivity without waiting.
				adManager.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						   	Intent it = new Intent(Lyrics_nine.this,com.valvivia.mp3player.MainActivity.class);
							startActivity(it);
						
					}
				});
				}
				else {
					
					Intent it = new Intent(Lyrics_nine.this,com.valvivia.mp3player.MainActivity.class);
					startActivity(it);
				}
			}
		});
		
		// rec opens the music recorder MainActivity through the same ad gate.
		findViewById(R.id.rec).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(adManager.isAdReady())
				{
				adManager.showInterstitial();			
				adManager.loadInterstitial(Lyrics_nine.this);
				adManager.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						   	Intent it = new Intent(Lyrics_nine.this,com.recordmusic.musicrecorder.activities.MainActivity.class);
							startActivity(it);
						
					}
				});
				}
				else {
					
					Intent it = new Intent(Lyrics_nine.this,com.recordmusic.musicrecorder.activities.MainActivity.class);
					startActivity(it);
				}
			}
		});
		
	
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// menu_extra is inflated here, and true is returned so the menu is shown.
		getMenuInflater().inflate(R.menu.menu_extra, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No case returns early. All of them break, and the final line returns the base Activity's
		// result for the item.
		switch (item.getItemId()) {
		// check for our ids on click
		case R.id.rateus:
			com.valvivia.rock_player.misc.utils.ActivityLauncher.rateApp(this);
			break;
		case R.id.shares:
			// send what a great player this is, to other people
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			// The action is already set by the constructor, and setAction sets it again. The
			// chooser forces an app picker every time.
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=com.Rock.musicdownloader");
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, getString(R.string.Shares)));
			break;
		case R.id.about:
			// About is not ad-gated.
			com.valvivia.rock_player.misc.utils.ActivityLauncher.openActivity(this, Rock_Main_about.class);
			break;
		// Two cutter entries exist: action_picker leads to Mp3_Cutter and action_ringtone_cutter
		// leads to Mp3cutterSelect.
		case R.id.action_picker:
			// Mp3cutter activity
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_nine.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	Intent it = new Intent(Lyrics_nine.this,Mp3_Cutter.class);
					startActivity(it);
					
				}
			});
			}
			else {
				
		    	Intent it = new Intent(Lyrics_nine.this,Mp3_Cutter.class);
				startActivity(it);
			}
			
	
			break;
		case R.id.action_lyrics:
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_nine.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	Intent it = new Intent(Lyrics_nine.this,UpGems.class);
					startActivity(it);
					
				}
			});
			}
			else {
				
		    	Intent it = new Intent(Lyrics_nine.this,UpGems.class);
				startActivity(it);
			}
			break;
		case R.id.action_streaming:
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_nine.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	Intent it = new Intent(Lyrics_nine.this,RockMainActivity_Stream.class);
					startActivity(it);
					
				}
			});
			}
			else {
				
		    	Intent it = new Intent(Lyrics_nine.this,RockMainActivity_Stream.class);
				startActivity(it);
			}

			break;
		// action_morering opens Rock_mp3tone.
		case R.id.action_morering:
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_nine.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	Intent it = new Intent(Lyrics_nine.this,Rock_mp3tone.class);
					startActivity(it);
					
				}
			});
			}
			else {
				
		    	Intent it = new Intent(Lyrics_nine.this,Rock_mp3tone.class);
				startActivity(it);
			}

			break;
			case R.id.action_quiz:
				if(adManager.isAdReady())
				{
				adManager.showInterstitial();			
				adManager.loadInterstitial(Lyrics_nine.this);
				adManager.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						
				    	Intent it = new Intent(Lyrics_nine.this,Rock_quiz.class);
						startActivity(it);
						
					}
				});
				}
				else {
					
			    	Intent it = new Intent(Lyrics_nine.this,Rock_quiz.class);
					startActivity(it);
				}

				break;
		case R.id.action_ringtone_cutter:
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_nine.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	Intent it = new Intent(Lyrics_nine.this,Mp3cutterSelect.class);
					startActivity(it);
					
				}
			});
			}
			else {
				
		    	Intent it = new Intent(Lyrics_nine.this,Mp3cutterSelect.class);
				startActivity(it);
			}

			break;
					//get_music
		case R.id.action_get_music:
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_nine.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	Intent it = new Intent(Lyrics_nine.this,RockMainActivity.class);
					startActivity(it);
					
				}
			});
			}
			else {

		    	Intent it = new Intent(Lyrics_nine.this,RockMainActivity.class);
				startActivity(it);
			}
						break;

		case R.id.action_eq:
			// our player's equalizer
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_nine.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	com.valvivia.rock_player.misc.utils.ActivityLauncher.openActivity(Lyrics_nine.this, EqualizerActivity.class);
					
				}
			});
			}
			else {
				// Here this already means the activity. Only the callback version above needs
				// Lyrics_nine.this.
				com.valvivia.rock_player.misc.utils.ActivityLauncher.openActivity(this, EqualizerActivity.class);
			}

			break;
		case R.id.action_help:
			
			// The help item builds a mailto ACTION_VIEW intent and starts it without the ad gate.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("mailto:support@musicapp.example"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No app handles mailto: the item does nothing.
			}
			 
			break;
		case R.id.action_settings:
			// our player's settings activity
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_nine.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					// AppPrefs is told the main activity is not loaded before SettingsActivity is
					// opened. Both branches keep that order.
					com.valvivia.rock_player.misc.utils.AppPrefs.getInstance().setMainActivityLoaded(false);
					com.valvivia.rock_player.misc.utils.ActivityLauncher.openActivity(Lyrics_nine.this, SettingsActivity.class);
					
				}
			});
			}
			else {
				com.valvivia.rock_player.misc.utils.AppPrefs.getInstance().setMainActivityLoaded(false);
				com.valvivia.rock_player.misc.utils.ActivityLauncher.openActivity(Lyrics_nine.this, SettingsActivity.class);
			}

			break;
		case R.id.action_sleep_timer:
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_nine.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
					 // Toggle on the static SleepTimer.isActive flag: start when inactive, stop
					 // when active. The same logic runs in onAdClosed or directly when no ad is
					 // ready.
					 if (!SleepTimer.isActive) {
						 
						 SleepTimer.start(Lyrics_nine.this);
					 }
				    else {
				    	SleepTimer.stop(Lyrics_nine.this);
				  
				     }
					
				}
			});
			}
			else {
				
				 if (!SleepTimer.isActive) {
					 
					 SleepTimer.start(Lyrics_nine.this);
				 }
			    else {
			    	SleepTimer.stop(Lyrics_nine.this);
			  
			     }
			}

			break;
		
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
