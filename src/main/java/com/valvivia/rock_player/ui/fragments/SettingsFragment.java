package com.valvivia.rock_player.ui.fragments;

import android.preference.PreferenceFragment;

/** SKELETON */
public class SettingsFragment extends PreferenceFragment {
}
