/*
 * Builds the settings screen from the preferences resource and hooks two kinds of input: clicks on
 * the two colour items and changes to stored preference values. The change listener is attached
 * only from onResume to onPause, so values changed while the screen is hidden never trigger a
 * rebuild.
 */
package com.valvivia.rock_player.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.ui.activities.SettingsActivity;

/**
 * The settings of res/xml/preferences.xml. A theme change recreates the screen so it takes effect;
 * the two colour items open a ColorChooserDialog whose choice SettingsActivity handles.
 */
public class SettingsFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Both keys must exist in the preferences resource, because findPreference returns null
        // for an unknown key and the call on it would then throw.
        findPreference("primary_color").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                chooseColor(R.string.primary_color, false);
                // Returning true marks the click as handled, so the preference runs no default
                // action after it.
                return true;
            }
        });
        findPreference("accent_color").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                chooseColor(R.string.accent_color, true);
                return true;
            }
        });
    }

    private void chooseColor(int title, boolean accent) {
        // The cast assumes the host is a SettingsActivity. The same string id serves as both title
        // and sub-title, and accent switches the chooser to accent mode.
        SettingsActivity activity = (SettingsActivity) getActivity();
        new ColorChooserDialog.Builder(activity, title).titleSub(title).accentMode(accent).show(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the listener active only while the
        // screen is visible, so it is not left attached to the preferences.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any other key is ignored, and recreate rebuilds the activity so the newly chosen theme
        // is applied.
        if ("dark_theme".equals(key) || "black_theme".equals(key)) {
            getActivity().recreate();
        }
    }
}
