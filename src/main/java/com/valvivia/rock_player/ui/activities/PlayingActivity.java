/*
 * Hosts the now-playing screen and fills its container with one of four player fragments, picked
 * from the "playing_selection" preference. The base class supplies the layout and the theme hooks.
 * applyPlayerStyle also records in AppPrefs whether the third style is in use. Back, settings and
 * equalizer leave through explicit intents, and back and settings also finish this screen.
 */
package com.valvivia.rock_player.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;

import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.bumptech.glide.g_2;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.base.BaseActivity;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.ui.fragments.player.FirstStylePlayerFragment;
import com.valvivia.rock_player.ui.fragments.player.FourthStylePlayerFragment;
import com.valvivia.rock_player.ui.fragments.player.SecondStylePlayerFragment;
import com.valvivia.rock_player.ui.fragments.player.ThirdStylePlayerFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PlayingActivity extends BaseActivity implements ATEActivityThemeCustomizer {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_playing;
    }

    @Override
    protected void setupContent() {

    }

    @Override
    protected void applyPlayerStyle() {
        // Each read uses a different default, so an absent key makes playerStyle0 "0" and selects
        // the first style. A stored value gives all four variables the same string: a stored "2"
        // fails the "0" and "1" tests and picks the third style.
        String playerStyle0 = AppPrefs.getInstance().getPreferences().getString("playing_selection", "0");
        String playerStyle1 = AppPrefs.getInstance().getPreferences().getString("playing_selection", "1");
        String playerStyle2 = AppPrefs.getInstance().getPreferences().getString("playing_selection", "2");
        String playerStyle3 = AppPrefs.getInstance().getPreferences().getString("playing_selection", "3");


        FirstStylePlayerFragment firstFragment = new FirstStylePlayerFragment();
        SecondStylePlayerFragment secondFragment = new SecondStylePlayerFragment();
        ThirdStylePlayerFragment thirdFragment = new ThirdStylePlayerFragment();
        FourthStylePlayerFragment fourthFragment = new FourthStylePlayerFragment();

        // Only the third style sets the player style flag to true. A stored value outside "0" to
        // "3", such as "5", reaches the else branch, which shows the first style and leaves the
        // flag unchanged.
        if (playerStyle0.equals("0")) {
            showFragment(firstFragment);
            AppPrefs.getInstance().setPlayerStyleFlag(false);

        } else if (playerStyle1.equals("1")) {
            AppPrefs.getInstance().setPlayerStyleFlag(false);
            showFragment(secondFragment);
        } else if (playerStyle2.equals("2")) {
            AppPrefs.getInstance().setPlayerStyleFlag(true);
            showFragment(thirdFragment);
        } else if (playerStyle3.equals("3")) {
            AppPrefs.getInstance().setPlayerStyleFlag(false);
            showFragment(fourthFragment);
        }


        else {
            showFragment(firstFragment);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. MainActivity is then started with NEW_TASK and
        // CLEAR_TOP, so an existing instance is brought forward and anything above it is cleared
        // instead of a new copy being stacked.
        super.onBackPressed();
        returnToMain();
    }

    public void returnToMain() {
        Intent backIntent = new Intent(this, MainActivity.class);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backIntent);
        finish();
    }

    public void openEqualizer() {
        Intent intent = new Intent(PlayingActivity.this, EqualizerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Marks settings as opened from the player, the opposite of the value RockBaseActivity's
     * settings item stores, then finishes this screen.
     */
    public void openSettings() {
        Intent intent = new Intent(PlayingActivity.this, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        AppPrefs.getInstance().setOpenedFromPlayer(true);
        finish();
    }

    @Override
    @StyleRes
    public int getActivityTheme() {
        return getThemeStyle();
    }


    public void showFragment(Fragment fragment) {
        // replace removes any fragment already in the container, so a later call swaps the style
        // instead of stacking players.
        getSupportFragmentManager().beginTransaction().replace(R.id.playingcontainer, fragment).commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that its font handling applies to this screen's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        g_2.a(this).h();
    }


}
