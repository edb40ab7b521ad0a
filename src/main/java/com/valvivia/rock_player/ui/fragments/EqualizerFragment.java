package com.valvivia.rock_player.ui.fragments;

import android.support.v4.app.Fragment;

/** SKELETON */
public class EqualizerFragment extends Fragment {
}
