/*
 * Lets the user choose which sound categories a ringtone picker dialog lists, opens that dialog
 * once storage read permission is granted, and shows and remembers the picked sound so the next
 * dialog opens with it preselected. The two logo buttons and most menu items move to other screens
 * through one repeated pattern: if adManager reports an ad loaded, the ad is shown, another load
 * starts, and the screen change waits in an onAdClosed callback; otherwise the screen opens at
 * once. selectedUri and adManager are the state shared between these handlers.
 */
package com.valvivia.rock_player.ui.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.ringtone.picker.RingtonePickerListener;
import com.ringtone.picker.dialog.RingtonePickerBuilder;
import com.valvivia.mp3cutter.Mp3cutterSelect;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.misc.utils.ActivityLauncher;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.misc.utils.SleepTimer;

public class Mp3_Cutter extends AppCompatActivity {

	/**
	 * Null until the first pick; each later open of the dialog passes it back as the current
	 * ringtone, so the first dialog starts with none preselected.
	 */
	private Uri selectedUri;

	/**
	 * Created in onCreate and read by every ad-gated handler below; isAdLoaded is what decides
	 * whether navigation waits on onAdClosed or happens at once.
	 */
	AdManager adManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must hold every id looked up below; a missing one makes findViewById return
		// null and the following setOnClickListener throw.
		setContentView(R.layout.ringtone_cutter);

		// Initialize the ad manager
		adManager = new AdManager();
		// Loading starts here so an ad may be ready by the first tap; until then isAdLoaded sends
		// each handler down its direct-navigation branch.
		adManager.loadAd(this);

		// Action bar
		setTitle("Rock Music Picker");

		// Choices
		final CheckedTextView cbMusic = findViewById(R.id.cb_music);
		// All four choices share one listener because a CheckedTextView does not change its own
		// checked state on click; the listener flips it on each tap.
		cbMusic.setOnClickListener(checkToggleListener);
		final CheckedTextView cbNotification = findViewById(R.id.cb_notification);
		cbNotification.setOnClickListener(checkToggleListener);
		final CheckedTextView cbRingtone = findViewById(R.id.cb_ringtone);
		cbRingtone.setOnClickListener(checkToggleListener);
		final CheckedTextView cbAlarm = findViewById(R.id.cb_alarm);
		cbAlarm.setOnClickListener(checkToggleListener);

		// Option
		final SwitchCompat switchPlayRingtone = findViewById(R.id.switch_play_ringtone);
		// The switch and text view are captured as finals so the click listener can use them;
		// their state is read when Pick is tapped, not now.
		final TextView tvRingtoneInfo = findViewById(R.id.tv_ringtone_info);

		// Pick
		findViewById(R.id.btn_pick_ringtone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without the permission, the else branch only asks for it with request code 123;
				// no dialog opens on that tap.
				if (ActivityCompat.checkSelfPermission(Mp3_Cutter.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					RingtonePickerBuilder ringtonePicker = new RingtonePickerBuilder(Mp3_Cutter.this, getSupportFragmentManager());
					ringtonePicker.setTitle("Select Rock_mp3tone");
					// Ringtone types: music, notification, ringtone, alarm
					if (cbMusic.isChecked()) {
						// Each checked box adds one type, so with all four checked the dialog is
						// built with four types; the music choice passes this literal value rather
						// than a RingtoneManager constant.
						ringtonePicker.addRingtoneType(3746);
					}

					if (cbNotification.isChecked()) {
						ringtonePicker.addRingtoneType(RingtoneManager.TYPE_NOTIFICATION);
					}

					if (cbRingtone.isChecked()) {
						ringtonePicker.addRingtoneType(RingtoneManager.TYPE_RINGTONE);
					}

					if (cbAlarm.isChecked()) {
						ringtonePicker.addRingtoneType(RingtoneManager.TYPE_ALARM);
					}

					ringtonePicker.setPositiveButtonText("SET RINGTONE");
					ringtonePicker.setCancelButtonText("CANCEL");

					// Sample playback follows the switch as it stands at this tap, so toggling it
					// later affects only the next dialog.
					ringtonePicker.setPlaySample(switchPlayRingtone.isChecked());

					// Remember and show the selected ringtone
					ringtonePicker.setListener(new RingtonePickerListener() {
						@Override
						public void onRingtoneSelected(String ringtoneTitle, Uri ringtoneUri) {
							// Kept for the next dialog and written to the info view as title plus
							// URI.
							selectedUri = ringtoneUri;
							tvRingtoneInfo.setText("Name : " + ringtoneTitle + "\nUri : " + ringtoneUri);
						}
					});
					// On the first open this passes null, since selectedUri has not been set yet.
					ringtonePicker.setCurrentRingtoneUri(selectedUri);
					ringtonePicker.show();
				} else {
					// Permission is not granted, request for it
					ActivityCompat.requestPermissions(Mp3_Cutter.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
				}

			}
		});

		findViewById(R.id.logosound).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Order of the gated path: showAd, a fresh loadAd for the next tap, then the
				// callback; the target screen opens only when onAdClosed fires.
				if (adManager.isAdLoaded()) {
					adManager.showAd();
					adManager.loadAd(Mp3_Cutter.this);
					adManager.setAdCallback(
							new AdManager.AdCallback() {
								@Override
								public void onAdClosed() {
									Intent openboosteractivity = new Intent(Mp3_Cutter.this, com.soundcontrol.MainActivity.class);
									startActivity(openboosteractivity);
								}
							}
					);

				} else {
					Intent openboosteractivity = new Intent(Mp3_Cutter.this, com.soundcontrol.MainActivity.class);
					startActivity(openboosteractivity);

				}
			}
		});

		findViewById(R.id.logocut).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same gated pattern as the logo above, leading to the cutter selection screen in
				// both branches.
				if (adManager.isAdLoaded()) {
					adManager.showAd();
					adManager.loadAd(Mp3_Cutter.this);
					adManager.setAdCallback(
							new AdManager.AdCallback() {
								@Override
								public void onAdClosed() {
									Intent intent = new Intent(Mp3_Cutter.this, Mp3cutterSelect.class);
									startActivity(intent);
								}
							}
					);

				} else {
					Intent intent = new Intent(Mp3_Cutter.this, Mp3cutterSelect.class);
					startActivity(intent);
				}
			}
		});



	}

	/**
	 * The instanceof guard makes any view that is not a CheckedTextView a no-op; for the four
	 * choices each tap inverts isChecked.
	 */
	private View.OnClickListener checkToggleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v instanceof CheckedTextView) {
				CheckedTextView checkedTextView = (CheckedTextView) v;
				checkedTextView.setChecked(!checkedTextView.isChecked());
			}
		}
	};


//////////////// MENU


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_extra, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Every case ends in break, so each one falls through to the super call at the end.
		switch (menuItem.getItemId()) {
			case R.id.action_picker:
				// The picker item starts a new instance of this same activity on top, which begins
				// with selectedUri null and the choices as the layout defines them.
				if (adManager.isAdLoaded()) {
					adManager.showAd();
					adManager.loadAd(Mp3_Cutter.this);
					adManager.setAdCallback(
							new AdManager.AdCallback() {
								@Override
								public void onAdClosed() {
									Intent intent = new Intent(Mp3_Cutter.this, Mp3_Cutter.class);
									startActivity(intent);
								}
							}
					);

				} else {
					Intent intent = new Intent(Mp3_Cutter.this, Mp3_Cutter.class);
					startActivity(intent);

				}
				break;

			case R.id.action_ringtone_cutter:
				if (adManager.isAdLoaded()) {
					adManager.showAd();
					adManager.loadAd(Mp3_Cutter.this);
					adManager.setAdCallback(
							new AdManager.AdCallback() {
								@Override
								public void onAdClosed() {
									Intent intent = new Intent(Mp3_Cutter.this, Mp3cutterSelect.class);
									startActivity(intent);
								}
							}
					);

				} else {
					Intent intent = new Intent(Mp3_Cutter.this, Mp3cutterSelect.class);
					startActivity(intent);
				}
				break;
			case R.id.action_quiz:
				if (adManager.isAdLoaded()) {
					adManager.showAd();
					adManager.loadAd(Mp3_Cutter.this);
					adManager.setAdCallback(
							new AdManager.AdCallback() {
								@Override
								public void onAdClosed() {
									Intent intent = new Intent(Mp3_Cutter.this, Rock_quiz.class);
									startActivity(intent);
								}
							}
					);

				} else {
					Intent intent = new Intent(Mp3_Cutter.this, Rock_quiz.class);
					startActivity(intent);
				}
				break;
			// Help is not ad-gated; the mailto intent is tried directly and a missing handler is
			// swallowed.
			case R.id.action_help:
				Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@mail.example"));
				try {
					startActivity(emailIntent);
				} catch (ActivityNotFoundException e) {
					// No app handles mailto: the item does nothing.
				}
				break;

			case R.id.action_settings:
				if (adManager.isAdLoaded()) {
					adManager.showAd();
					adManager.loadAd(Mp3_Cutter.this);
					adManager.setAdCallback(
							new AdManager.AdCallback() {
								@Override
								public void onAdClosed() {
									AppPrefs appPrefs = AppPrefs.getInstance();
									// The settings-changed flag is cleared before the settings
									// screen opens, in both the gated and the direct branch.
									appPrefs.setSettingsChanged(false);
									ActivityLauncher.start(Mp3_Cutter.this, SettingsActivity.class);
								}
							}
					);

				} else {
					AppPrefs appPrefs = AppPrefs.getInstance();
					appPrefs.setSettingsChanged(false);
					ActivityLauncher.start(Mp3_Cutter.this, SettingsActivity.class);
				}
				break;

			case R.id.about:
				// About and rate-us open without the ad check.
				ActivityLauncher.start(Mp3_Cutter.this, Rock_Main_about.class);
				break;

			case R.id.rateus:
				ActivityLauncher.rateApp(Mp3_Cutter.this);
				break;

			case R.id.action_eq:
				if (adManager.isAdLoaded()) {
					adManager.showAd();
					adManager.loadAd(Mp3_Cutter.this);
					adManager.setAdCallback(
							new AdManager.AdCallback() {
								@Override
								public void onAdClosed() {
									ActivityLauncher.start(Mp3_Cutter.this, EqualizerActivity.class);
								}
							}
					);

				} else {
					ActivityLauncher.start(Mp3_Cutter.this, EqualizerActivity.class);

				}
				break;

			case R.id.action_get_music:
				if (adManager.isAdLoaded()) {
					adManager.showAd();
					adManager.loadAd(Mp3_Cutter.this);
					adManager.setAdCallback(
							new AdManager.AdCallback() {
								@Override
								public void onAdClosed() {
									Intent intent = new Intent(Mp3_Cutter.this, RockMainActivity.class);
									startActivity(intent);
								}
							}
					);

				} else {
					Intent intent = new Intent(Mp3_Cutter.this, RockMainActivity.class);
					startActivity(intent);
				}

				break;

			case R.id.action_streaming:
				if (adManager.isAdLoaded()) {
					adManager.showAd();
					adManager.loadAd(Mp3_Cutter.this);
					adManager.setAdCallback(
							new AdManager.AdCallback() {
								@Override
								public void onAdClosed() {
									Intent intent = new Intent(Mp3_Cutter.this, RockMainActivity_Stream.class);
									startActivity(intent);
								}
							}
					);

				} else {
					Intent intent = new Intent(Mp3_Cutter.this, RockMainActivity_Stream.class);
					startActivity(intent);
				}

				break;
			case R.id.action_morering:
				if (adManager.isAdLoaded()) {
					adManager.showAd();
					adManager.loadAd(Mp3_Cutter.this);
					adManager.setAdCallback(
							new AdManager.AdCallback() {
								@Override
								public void onAdClosed() {
									Intent intent = new Intent(Mp3_Cutter.this, Rock_mp3tone.class);
									startActivity(intent);
								}
							}
					);

				} else {
					Intent intent = new Intent(Mp3_Cutter.this, Rock_mp3tone.class);
					startActivity(intent);
				}

				break;

			case R.id.shares:
				// The chooser lists apps that accept text/plain; its title comes from the Shares
				// string resource.
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=com.example.player");
				shareIntent.setType("text/plain");
				startActivity(Intent.createChooser(shareIntent, getString(R.string.Shares)));
				break;

			case R.id.action_lyrics:
				if (adManager.isAdLoaded()) {
					adManager.showAd();
					adManager.loadAd(Mp3_Cutter.this);
					adManager.setAdCallback(
							new AdManager.AdCallback() {
								@Override
								public void onAdClosed() {
									Intent intent = new Intent(Mp3_Cutter.this, UpGems.class);
									startActivity(intent);
								}
							}
					);

				} else {
					Intent intent = new Intent(Mp3_Cutter.this, UpGems.class);
					startActivity(intent);
				}

				break;

			case R.id.action_sleep_timer:
				// The start-or-stop decision is made inside onAdClosed, so it reads
				// SleepTimer.isActive at the moment the ad closes.
				if (adManager.isAdLoaded()) {
					adManager.showAd();
					adManager.loadAd(Mp3_Cutter.this);
					adManager.setAdCallback(
							new AdManager.AdCallback() {
								@Override
								public void onAdClosed() {
									// SleepTimer.isActive decides the action, so this item starts
									// the timer when it is idle and stops it when it is running.
									if (!SleepTimer.isActive) {
										SleepTimer.start(Mp3_Cutter.this);
									} else {
										SleepTimer.stop(Mp3_Cutter.this);
									}
								}
							}
					);

				} else {
					// Without a loaded ad the same toggle runs at once: idle starts the timer,
					// running stops it.
					if (!SleepTimer.isActive) {
						SleepTimer.start(Mp3_Cutter.this);
					} else {
						SleepTimer.stop(Mp3_Cutter.this);
					}

				}


				break;
		}

		// The super result is returned for handled items too, so this method's return value does
		// not depend on which case ran.
		return super.onOptionsItemSelected(menuItem);
	}

}
