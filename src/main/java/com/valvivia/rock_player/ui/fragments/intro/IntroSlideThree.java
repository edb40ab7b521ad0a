package com.valvivia.rock_player.ui.fragments.intro;

import android.support.v4.app.Fragment;

/** SKELETON */
public class IntroSlideThree extends Fragment {
}
