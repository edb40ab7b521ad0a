/*
 * Hosts the settings fragment in a themed BaseActivity and applies colour choices to the app
 * theme. setupViews uses titleView, so it depends on initViews having run first. A colour pick is
 * written into the theme config for this activity's key, committed, and shown by recreating the
 * activity. On back, the user goes either to the player or to the main screen, depending on an
 * AppPrefs flag that the ringtone and quiz menus clear before opening settings.
 */
package com.valvivia.rock_player.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.MenuItem;
import android.widget.TextView;

import com.afollestad.appthemeengine.ATE;
import com.afollestad.appthemeengine.Config;
import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.base.BaseActivity;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.ui.fragments.SettingsFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SettingsActivity extends BaseActivity implements ATEActivityThemeCustomizer,
        ColorChooserDialog.ColorCallback {

    private TextView titleView;

    @Override
    protected int getLayoutId() {
        // Layout that provides the settings_title view and the settings_container used below.
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.settings_title);
    }

    @Override
    protected void setupViews() {
        titleView.setText("Settings");
        SettingsFragment settingsFragment = new SettingsFragment();
        // replace rather than add, so each setupViews call leaves exactly one settings fragment in
        // the container.
        getFragmentManager().beginTransaction().replace(R.id.settings_container, settingsFragment).commit();
    }

    @Override
    public void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {
    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int colorInt) {
        Config config = ATE.config(this, getATEKey());
        // The colour to change is chosen by the dialog's title resource. Any other title changes
        // nothing, but the config is still committed and the activity recreated.
        switch (dialog.getTitle()) {
            case R.string.primary_color:
                config.primaryColor(colorInt);
                break;
            case R.string.accent_color:
                config.accentColor(colorInt);
                break;
        }
        config.commit();
        // Recreates the activity so the newly committed colours take effect on screen.
        recreate();
    }

    @Override
    @StyleRes
    public int getActivityTheme() {
        // Takes the theme from getThemeId, so the theme customizer and the rest of the activity
        // use the same style.
        return getThemeId();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first; navigateToHome then starts the chosen screen and
        // finishes this one.
        navigateToHome();
    }

    public void navigateToHome() {
        // When the flag is true the user goes to the player, otherwise to the main screen. In both
        // cases CLEAR_TOP with NEW_TASK brings an existing instance forward and removes the
        // screens stacked above it.
        if (AppPrefs.getInstance().shouldReturnToPlayer()) {
            Intent intent = new Intent(this, PlayingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }




    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for Calligraphy, so the library's font handling applies to the
        // views inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
