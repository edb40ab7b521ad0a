package com.valvivia.rock_player.ui.fragments.player;

import com.valvivia.musicmp3_player.R;

/** Player style 3: red, the buttons on top and the song below. */
public class ThirdStylePlayerFragment extends PlayerStyleFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_third;
    }
}
