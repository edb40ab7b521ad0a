/*
 * Tests the settings screen. One test picks each player style and checks the fragment
 * PlayingActivity shows, edits the catalog URL, and checks that back returns to whichever screen
 * opened settings. The other switches themes and picks colours, then reads the resulting theme id,
 * primary colour, action-bar background and status-bar colour. Helpers find preferences in the
 * framework PreferenceFragment and resolve the theme's primary colour.
 */
package com.valvivia.rock_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.ui.activities.MainActivity;
import com.valvivia.rock_player.ui.activities.PlayingActivity;
import com.valvivia.rock_player.ui.activities.SettingsActivity;
import com.valvivia.rock_player.ui.fragments.player.FirstStylePlayerFragment;
import com.valvivia.rock_player.ui.fragments.player.FourthStylePlayerFragment;
import com.valvivia.rock_player.ui.fragments.player.SecondStylePlayerFragment;
import com.valvivia.rock_player.ui.fragments.player.ThirdStylePlayerFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Throws a NullPointerException when nothing was started.
   */
  private static String next(Activity activity) {
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }

  private static Preference pref(SettingsActivity settings, String key) {
    // Preferences live in a framework PreferenceFragment, so the framework fragment manager is
    // used, not the support one.
    return ((PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container)).findPreference(key);
  }

  private static int colorPrimary(Activity activity) {
    TypedValue value = new TypedValue();
    activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
    // data holds the colour int when the attribute resolves to a colour value.
    return value.data;
  }

  @Test
  public void styleChosenInSettingsShowsAndBackLeadsWhereSettingsWasOpenedFrom() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(home).clickMenuItem(R.id.action_settings);
    Intent open = shadowOf(home).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
    idle();
    Class<?>[] styles = {FirstStylePlayerFragment.class, SecondStylePlayerFragment.class,
        ThirdStylePlayerFragment.class, FourthStylePlayerFragment.class};
    // Values "0" to "3" map in order onto the four style fragments. A new PlayingActivity is built
    // each time so that it reads the stored choice while it is created.
    for (int i = 0; i < 4; i++) {
      ((ListPreference) pref(settings, "playing_selection")).setValue(String.valueOf(i));
      PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class).setup().get();
      idle();
      Fragment shown = playing.getSupportFragmentManager().findFragmentById(R.id.playingcontainer);
      assertEquals(styles[i], shown.getClass());
    }
    EditTextPreference catalog = (EditTextPreference) pref(settings, "catalog_url");
    // Until changed, the field shows the string resource's default. setText then writes into the
    // default SharedPreferences, which the next assertion reads.
    assertEquals(settings.getString(R.string.catalog_url_default), catalog.getText());
    catalog.setText("http://127.0.0.1:9000/catalog");
    assertEquals("http://127.0.0.1:9000/catalog",
        PreferenceManager.getDefaultSharedPreferences(settings).getString("catalog_url", null));
    settings.onBackPressed();
    // Opened from MainActivity's menu, back leads to MainActivity.
    assertEquals(MainActivity.class.getName(), next(settings));

    PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class).setup().get();
    idle();
    playing.findViewById(R.id.player_settings).performClick();
    // The player's settings button finishes the player before opening settings, so back from
    // settings must start PlayingActivity again.
    assertTrue(playing.isFinishing());
    open = shadowOf(playing).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
    settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
    settings.onBackPressed();
    assertEquals(PlayingActivity.class.getName(), next(settings));
  }

  @Test
  public void themesAndColoursChosenInSettingsTakeEffect() {
    // The controller is kept because each check re-reads controller.get() after a theme change
    // rather than holding one instance; the test expects the screen to be recreated.
    ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
    idle();
    assertEquals(R.style.AppThemeNormalDark, controller.get().getThemeId());
    // The default is the dark theme, whose primary colour resolves to this value.
    assertEquals(Color.parseColor("#37474F"), colorPrimary(controller.get()));

    ((CheckBoxPreference) pref(controller.get(), "black_theme")).setChecked(true);
    idle();
    assertEquals(R.style.AppThemeNormalBlack, controller.get().getThemeId());
    assertEquals(Color.BLACK, colorPrimary(controller.get()));
    ((CheckBoxPreference) pref(controller.get(), "dark_theme")).setChecked(true);
    idle();
    assertEquals(R.style.AppThemeNormalDark, controller.get().getThemeId());

    for (String key : new String[] {"primary_color", "accent_color"}) {
      SettingsActivity settings = controller.get();
      Preference item = pref(settings, key);
      // The click listener is invoked directly. The colour dialog is shown as a support fragment
      // and is found by scanning the fragment list.
      item.getOnPreferenceClickListener().onPreferenceClick(item);
      idle();
      ColorChooserDialog dialog = null;
      for (android.support.v4.app.Fragment f : settings.getSupportFragmentManager().getFragments()) {
        if (f instanceof ColorChooserDialog) dialog = (ColorChooserDialog) f;
      }
      assertEquals(key.equals("primary_color") ? R.string.primary_color : R.string.accent_color, dialog.getTitle());
      // Calling the selection callback stands in for tapping a swatch: red for primary, green for
      // accent.
      settings.onColorSelection(dialog, key.equals("primary_color") ? Color.RED : Color.GREEN);
      idle();
    }
    SettingsActivity recreated = controller.get();
    // The action-bar container keeps its background in a private field, read by reflection; the
    // primary colour is expected there and the accent on the status bar.
    ColorDrawable bar = ReflectionHelpers.getField(recreated.findViewById(R.id.action_bar_container), "mBackground");
    assertEquals(Color.RED, bar.getColor());
    assertEquals(Color.GREEN, recreated.getWindow().getStatusBarColor());
  }
}
