package com.valvivia.rock_player.ui.fragments.player;

import com.valvivia.musicmp3_player.R;

/** Player style 1: grey, everything centred in one column. */
public class FirstStylePlayerFragment extends PlayerStyleFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_first;
    }
}
