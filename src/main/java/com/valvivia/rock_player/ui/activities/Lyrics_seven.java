/*
 * Presents another rock lyrics page and wires its buttons and overflow menu so that most moves to
 * another screen pass through one AdManager stored in interstitialGate. onCreate loads the
 * lyrics_seven layout, shows the banner, starts an interstitial load and sets the listeners. For a
 * gated action, a ready interstitial causes a reset, a fresh load and a callback whose onAdClosed
 * performs the move; otherwise the move happens at once. About, share, rate and help never consult
 * the gate.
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

public class Lyrics_seven extends Activity 
{
	ImageButton backButton;
	/**
	 * One instance shared by all handlers; it is created in onCreate, so no listener or menu item
	 * may run before that.
	 */
	AdManager interstitialGate;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lyrics_seven);
		setTitle("Rock Music Lyrics");	
		
		interstitialGate = new AdManager();
		interstitialGate.showBanner(this, findViewById(R.id.addview));
		// The load started here is what a first tap checks with isInterstitialReady(); when it is
		// not ready, each handler falls back to its direct branch.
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
		
		// The shaake_anim animation runs on backbutton2 once, when the screen is created.
		Animation imgAnimation = AnimationUtils.loadAnimation(this, R.anim.shaake_anim);
		findViewById(R.id.backbutton2).startAnimation(imgAnimation);
		
		findViewById(R.id.backbutton2).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// This button never navigates: the ready branch only resets and reloads the gate
				// with an empty callback, and the other branch shows a "Not Available" toast.
				if(interstitialGate.isInterstitialReady())
				{
					// Same order as every gated action here: reset, reload, then set the callback
					// that carries the action.
					interstitialGate.resetInterstitial();
					interstitialGate.loadInterstitial(Lyrics_seven.this);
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
		
		// Opens MainActivity from the alarms package; the ready branch defers the same intent to
		// onAdClosed.
		findViewById(R.id.g7_alarm).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(interstitialGate.isInterstitialReady())
				{
					interstitialGate.resetInterstitial();
					interstitialGate.loadInterstitial(Lyrics_seven.this);
					interstitialGate.setAdCallback(new AdManager.AdCallback() {
						
						@Override
						public void onAdClosed() {
							Intent intent = new Intent(Lyrics_seven.this,MainActivity.class);
							startActivity(intent);
						}
					});
				}
				else
				{
					Intent intent = new Intent(Lyrics_seven.this,MainActivity.class);
					startActivity(intent);
				}
			}
		});
		
		// Opens Rock_mp3tone, the same destination as the action_morering menu item.
		findViewById(R.id.g7_hubs).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(interstitialGate.isInterstitialReady())
				{
					interstitialGate.resetInterstitial();
					interstitialGate.loadInterstitial(Lyrics_seven.this);
					interstitialGate.setAdCallback(new AdManager.AdCallback() {
						
						@Override
						public void onAdClosed() {
							Intent intent = new Intent(Lyrics_seven.this,Rock_mp3tone.class);
							startActivity(intent);
						}
					});
				}
				else
				{
					Intent intent = new Intent(Lyrics_seven.this,Rock_mp3tone.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
		// Inflates menu_extra and returns true so the menu is displayed.
		inflater.inflate(R.menu.menu_extra, menu);
		
		return true;
	}
	
	/**
	 * Every case ends with break, so the method always finishes by returning
	 * super.onOptionsItemSelected(item), whichever item was chosen, and unmatched ids go straight
	 * there.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId())
		{
		case R.id.action_settings:
			
			// In both branches setRestoreOnStart(false) runs right before SettingsActivity opens,
			// so it is not written when the ad has yet to close.
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
				interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						AppPrefs.getInstance().setRestoreOnStart(false);
						ActivityLauncher.open(Lyrics_seven.this, SettingsActivity.class);
					}
				});
			}
			else
			{
				AppPrefs.getInstance().setRestoreOnStart(false);
				ActivityLauncher.open(Lyrics_seven.this, SettingsActivity.class);
			}
			
			
			break;
			
			
		case R.id.about:
			
			// Opens the about screen immediately, without the gate.
			ActivityLauncher.open(this, Rock_Main_about.class);
			
			break;
			
			

		case R.id.shares:
			
			// Builds a plain-text share intent and shows a chooser titled by R.string.Shares.
			Intent shares = new Intent(Intent.ACTION_SEND);
		    shares.setAction(Intent.ACTION_SEND);
		    shares.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=APP_PACKAGE_ID");
		    shares.setType("text/plain");
		    startActivity(Intent.createChooser(shares, getString(R.string.Shares)));

			break;


		case R.id.rateus:

			// Rating goes straight to ActivityLauncher.rateApp.
			ActivityLauncher.rateApp(this);

			break;
			
		// Opens UpGems after the ad closes or immediately.
		case R.id.action_lyrics:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
				interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
					    Intent intent = new Intent(Lyrics_seven.this,UpGems.class);
					    startActivity(intent);
					}
				});
			}
			else
			{
			    Intent intent = new Intent(Lyrics_seven.this,UpGems.class);
			    startActivity(intent);
			}

		    break;
		    
		// Streaming leads to RockMainActivity_Stream; action_get_music below leads to
		// RockMainActivity instead.
		case R.id.action_streaming:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
			    interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
					    Intent intent = new Intent(Lyrics_seven.this,RockMainActivity_Stream.class);
					    startActivity(intent);
					}
				});
			}
			else
			{
			    Intent intent = new Intent(Lyrics_seven.this,RockMainActivity_Stream.class);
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
					    Intent intent = new Intent(Lyrics_seven.this,RockMainActivity.class);
					    startActivity(intent);
					}
				});
			}
			else
			{
			    Intent intent = new Intent(Lyrics_seven.this,RockMainActivity.class);
			    startActivity(intent);
			}

		    break;
		    
		// Mp3cutterSelect here and Mp3_Cutter under action_picker are two distinct destinations.
		case R.id.action_ringtone_cutter:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
			    interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
					    Intent intent = new Intent(Lyrics_seven.this,Mp3cutterSelect.class);
					    startActivity(intent);
					}
				});
			}
			else
			{
			    Intent intent = new Intent(Lyrics_seven.this,Mp3cutterSelect.class);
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
						Intent intent = new Intent(Lyrics_seven.this,Rock_mp3tone.class);
				        startActivity(intent);
					}
				});
			}
			else
			{
				Intent intent = new Intent(Lyrics_seven.this,Rock_mp3tone.class);
		        startActivity(intent);
			}

		    break;
		    
		// The equalizer is opened through ActivityLauncher.open in both branches.
		case R.id.action_eq:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
			    interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						ActivityLauncher.open(Lyrics_seven.this, EqualizerActivity.class);
					}
				});
			}
			else
			{
				ActivityLauncher.open(Lyrics_seven.this, EqualizerActivity.class);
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
						Intent intent = new Intent(Lyrics_seven.this,Mp3_Cutter.class);
				        startActivity(intent);
					}
				});
			}
			else
			{
				Intent intent = new Intent(Lyrics_seven.this,Mp3_Cutter.class);
		        startActivity(intent);
			}

		    break;
		    
		// Opens Rock_quiz through the same gate.
		case R.id.action_quiz:
			
			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
			    interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						Intent intent = new Intent(Lyrics_seven.this,Rock_quiz.class);
				        startActivity(intent);
					}
				});
			}
			else
			{
				Intent intent = new Intent(Lyrics_seven.this,Rock_quiz.class);
		        startActivity(intent);
			}

		    break;
		    
		case R.id.action_help:
			
			// ACTION_VIEW with a mailto: URI hands the message to a mail app;
			// ActivityNotFoundException is caught when none is installed.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("mailto:support@mail.example"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No app handles mailto: the item does nothing.
			}

		    break;
		
		// Toggles the sleep timer from the static SleepTimer.isActive flag: inactive starts it,
		// active stops it.
		case R.id.action_sleep_timer:

			if(interstitialGate.isInterstitialReady())
			{
				interstitialGate.resetInterstitial();
				interstitialGate.loadInterstitial(this);
				interstitialGate.setAdCallback(new AdManager.AdCallback() {
					
					@Override
					public void onAdClosed() {
						// The flag is checked inside onAdClosed, so a change to it between the tap
						// and the ad closing decides which branch runs.
						if (!SleepTimer.isActive)
						{
							SleepTimer.start(Lyrics_seven.this);
						}
						else
						{
							SleepTimer.stop(Lyrics_seven.this);
						}
					}
				});
			}
			else
			{
				// Here the flag is checked at the tap, with this activity passed as context.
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
