/*
 * Shows the lyrics_fourteen layout with a banner ad and a few buttons, and sends taps and
 * options-menu picks to other screens, putting an interstitial ad in front of most moves. One
 * AdManager, built in onCreate, is shared by every listener and by the menu handler. Each gated
 * action asks isAdReady. If it says yes, the action shows the interstitial, starts loading the
 * next one, and registers a callback whose onAdClosed opens the target. If it says no, the action
 * opens the target at once. The options menu comes from menu_extra, and onOptionsItemSelected
 * dispatches on the item id.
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

public class Lyrics_fourteen  extends Activity {

	/**
	 * Created in onCreate and shared by all listeners and the menu handler. Each shown
	 * interstitial is followed by loadInterstitial on this same instance, so a later gated action
	 * can find another ad ready.
	 */
	AdManager adManager;
	ImageButton backButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lyrics_fourteen);
		setTitle("Rock Music Lyrics");
		
		adManager = new AdManager();
		// The layout must hold a LinearLayout with id addview, or creation throws a
		// ClassCastException.
		adManager.loadBanner(this, findViewById(R.id.addview));
		// The first interstitial load starts here, so one may already be ready when the user first
		// taps a gated control.
		adManager.loadInterstitial(this);
		
		backButton = findViewById(R.id.backbutton);
		// The plain back button leaves through onBackPressed and never involves an ad.
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}

		});		
		// The shake animation starts as soon as the screen is built. The same view is looked up a
		// second time below to attach its listener.
		findViewById(R.id.backbutton2)
		.startAnimation(
				AnimationUtils.loadAnimation(
						Lyrics_fourteen.this,
						R.anim.shaake_anim));
		// This button only shows an interstitial. Its onAdClosed is empty, so closing the ad
		// leaves the user on this screen. With no ad ready, the user sees only a short Not
		// Available toast.
		findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(adManager.isAdReady())
				{
				adManager.showInterstitial();			
				// Inside the anonymous listener, plain this is the listener and not a Context, so
				// the qualified Lyrics_fourteen.this is passed.
				adManager.loadInterstitial(Lyrics_fourteen.this);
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
		
		// g7_alarm opens the alarm MainActivity. When an ad is ready it shows first.
		findViewById(R.id.g7_alarm).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(adManager.isAdReady())
				{
				adManager.showInterstitial();			
				adManager.loadInterstitial(Lyrics_fourteen.this);
				// The target starts from onAdClosed, so the user reaches it only after dismissing
				// the ad. The else branch starts the same activity directly, so the tap still
				// navigates when no ad is ready.
				adManager.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
				    	Intent it = new Intent(Lyrics_fourteen.this,com.alarms.ui.MainActivity.class);
						startActivity(it);
						
					}
				});
				}
				else {
					
					Intent it = new Intent(Lyrics_fourteen.this,com.alarms.ui.MainActivity.class);
					startActivity(it);
				}
			}
		});
		
		// g7_hubs leads to Rock_mp3tone, the same screen the action_morering menu item opens.
		findViewById(R.id.g7_hubs).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(adManager.isAdReady())
				{
				adManager.showInterstitial();			
				adManager.loadInterstitial(Lyrics_fourteen.this);
				adManager.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						   	Intent it = new Intent(Lyrics_fourteen.this,Rock_mp3tone.class);
								startActivity(it);
					}
				});
				}
				else {
					
					Intent it = new Intent(Lyrics_fourteen.this,Rock_mp3tone.class);
					startActivity(it);
				}
			}
		});
		
	
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the menu_extra entries show.
		getMenuInflater().inflate(R.menu.menu_extra, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every case ends in break, so the method returns whatever super.onOptionsItemSelected
		// gives for the item, even for items handled here.
		switch (item.getItemId()) {
		// check for our ids on click
		case R.id.rateus:
			com.valvivia.rock_player.misc.utils.ActivityLauncher.rateApp(this);
			break;
		case R.id.shares:
			// send what a great player this is, to other people
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			// setAction repeats the action already passed to the constructor. createChooser makes
			// the system show an app picker each time instead of using a default handler.
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=com.Rock.musicdownloader");
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, getString(R.string.Shares)));
			break;
		case R.id.about:
			// About opens directly, without the ad gate.
			com.valvivia.rock_player.misc.utils.ActivityLauncher.openActivity(this, Rock_Main_about.class);
			break;
		// action_picker opens Mp3_Cutter, while action_ringtone_cutter below opens
		// Mp3cutterSelect. Both pass through the ad gate.
		case R.id.action_picker:
			// Mp3cutter activity
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_fourteen.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	Intent it = new Intent(Lyrics_fourteen.this,Mp3_Cutter.class);
					startActivity(it);
					
				}
			});
			}
			else {
				
		    	Intent it = new Intent(Lyrics_fourteen.this,Mp3_Cutter.class);
				startActivity(it);
			}
			
	
			break;
		case R.id.action_lyrics:
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_fourteen.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	Intent it = new Intent(Lyrics_fourteen.this,UpGems.class);
					startActivity(it);
					
				}
			});
			}
			else {
				
		    	Intent it = new Intent(Lyrics_fourteen.this,UpGems.class);
				startActivity(it);
			}
			break;
		case R.id.action_streaming:
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_fourteen.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	Intent it = new Intent(Lyrics_fourteen.this,RockMainActivity_Stream.class);
					startActivity(it);
					
				}
			});
			}
			else {
				
		    	Intent it = new Intent(Lyrics_fourteen.this,RockMainActivity_Stream.class);
				startActivity(it);
			}

			break;
		case R.id.action_morering:
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_fourteen.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	Intent it = new Intent(Lyrics_fourteen.this,Rock_mp3tone.class);
					startActivity(it);
					
				}
			});
			}
			else {
				
		    	Intent it = new Intent(Lyrics_fourteen.this,Rock_mp3tone.class);
				startActivity(it);
			}

			break;
			case R.id.action_quiz:
				if(adManager.isAdReady())
				{
				adManager.showInterstitial();			
				adManager.loadInterstitial(Lyrics_fourteen.this);
				adManager.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						
				    	Intent it = new Intent(Lyrics_fourteen.this,Rock_quiz.class);
						startActivity(it);
						
					}
				});
				}
				else {
					
			    	Intent it = new Intent(Lyrics_fourteen.this,Rock_quiz.class);
					startActivity(it);
				}

				break;
		case R.id.action_ringtone_cutter:
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_fourteen.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	Intent it = new Intent(Lyrics_fourteen.this,Mp3cutterSelect.class);
					startActivity(it);
					
				}
			});
			}
			else {
				
		    	Intent it = new Intent(Lyrics_fourteen.this,Mp3cutterSelect.class);
				startActivity(it);
			}

			break;
					//get_music
		case R.id.action_get_music:
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_fourteen.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	Intent it = new Intent(Lyrics_fourteen.this,RockMainActivity.class);
					startActivity(it);
					
				}
			});
			}
			else {

		    	Intent it = new Intent(Lyrics_fourteen.this,RockMainActivity.class);
				startActivity(it);
			}
						break;

		case R.id.action_eq:
			// our player's equalizer
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_fourteen.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
			    	com.valvivia.rock_player.misc.utils.ActivityLauncher.openActivity(Lyrics_fourteen.this, EqualizerActivity.class);
					
				}
			});
			}
			else {
				// Outside a callback, plain this is the activity and can be passed as it is.
				// Inside onAdClosed above, it has to be Lyrics_fourteen.this.
				com.valvivia.rock_player.misc.utils.ActivityLauncher.openActivity(this, EqualizerActivity.class);
			}

			break;
		case R.id.action_help:
			
			// ACTION_VIEW with a mailto Uri hands the address to whichever installed app handles
			// mail.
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
			adManager.loadInterstitial(Lyrics_fourteen.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					// Both branches clear the main-activity-loaded flag in AppPrefs before opening
					// Settings: the flag is set first, then the launch happens.
					com.valvivia.rock_player.misc.utils.AppPrefs.getInstance().setMainActivityLoaded(false);
					com.valvivia.rock_player.misc.utils.ActivityLauncher.openActivity(Lyrics_fourteen.this, SettingsActivity.class);
					
				}
			});
			}
			else {
				com.valvivia.rock_player.misc.utils.AppPrefs.getInstance().setMainActivityLoaded(false);
				com.valvivia.rock_player.misc.utils.ActivityLauncher.openActivity(Lyrics_fourteen.this, SettingsActivity.class);
			}

			break;
		case R.id.action_sleep_timer:
			if(adManager.isAdReady())
			{
			adManager.showInterstitial();			
			adManager.loadInterstitial(Lyrics_fourteen.this);
			adManager.setAdCallback(new AdManager.AdCallback() {
				
				@Override
				public void onAdClosed() {
					
					 // SleepTimer.isActive is a static flag, so this item toggles. It starts a
					 // timer when the flag is false and stops it when the flag is true. The same
					 // toggle runs after the ad closes or at once when no ad is ready.
					 if (!SleepTimer.isActive) {
						 
						 SleepTimer.start(Lyrics_fourteen.this);
					 }
				    else {
				    	SleepTimer.stop(Lyrics_fourteen.this);
				  
				     }
					
				}
			});
			}
			else {
				
				 if (!SleepTimer.isActive) {
					 
					 SleepTimer.start(Lyrics_fourteen.this);
				 }
			    else {
			    	SleepTimer.stop(Lyrics_fourteen.this);
			  
			     }
			}

			break;
		
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
