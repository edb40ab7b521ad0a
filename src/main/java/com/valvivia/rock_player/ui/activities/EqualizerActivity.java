/*
 * Hosts EqualizerFragment inside the eqContainer view of activity_equalizer, through the
 * BaseActivity hooks for layout, content and the default fragment. The theme comes from two
 * boolean preferences in the default SharedPreferences. Leaving the screen, by back or by any
 * options item, starts PlayingActivity in a cleared new task. The base context is wrapped by
 * Calligraphy so its font handling applies to this screen.
 */
package com.valvivia.rock_player.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.base.BaseActivity;
import com.valvivia.rock_player.ui.fragments.EqualizerFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class EqualizerActivity extends BaseActivity implements ATEActivityThemeCustomizer {

    @Override
    protected void onInitContent() {

    }

    @Override
    protected void showDefaultFragment() {
        replaceFragment(new EqualizerFragment());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // NEW_TASK together with CLEAR_TASK removes every activity of the task before
        // PlayingActivity starts, so back from the player does not return here.
        Intent intent = new Intent(this, PlayingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Uses commit, so the swap is applied asynchronously, and it throws if called after the
     * activity has saved its state.
     */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.eqContainer, fragment)
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equalizer;
    }

    @Override
    public
    @StyleRes
    int getActivityTheme() {

        // dark_theme is checked before black_theme. Dark true returns the dark style, and so does
        // both false. Only dark false with black true returns the black style.
        SharedPreferences sharedPre = PreferenceManager.getDefaultSharedPreferences(this);

        Boolean dark = sharedPre.getBoolean("dark_theme", false);
        Boolean black = sharedPre.getBoolean("black_theme", false);

        if (dark) {
            return R.style.AppThemeNormalDark;
        } else if (black) {

            return R.style.AppThemeNormalBlack;
        } else {

            return R.style.AppThemeNormalDark;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, not only home, goes through onBackPressed and so ends at PlayingActivity.
        this.onBackPressed();
        return super.onOptionsItemSelected(item);

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }
}
