package com.valvivia.rock_player.ui.fragments.player;

import com.valvivia.musicmp3_player.R;

/** Player style 2: blue, a big play button beside the title. */
public class SecondStylePlayerFragment extends PlayerStyleFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_second;
    }
}
