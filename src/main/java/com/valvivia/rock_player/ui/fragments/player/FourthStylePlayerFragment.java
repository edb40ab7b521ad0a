package com.valvivia.rock_player.ui.fragments.player;

import android.support.v4.app.Fragment;

/** SKELETON */
public class FourthStylePlayerFragment extends Fragment {
}
