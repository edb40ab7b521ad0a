/*
 * Supplies the second intro slide by inflating its layout without attaching it to the container.
 * The slide itself holds no state or behaviour.
 */
package com.valvivia.rock_player.ui.fragments.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvivia.musicmp3_player.R;

/** Intro slide two: streaming. */
public class IntroSlideTwo extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.intro_slide_two, container, false);
    }
}
