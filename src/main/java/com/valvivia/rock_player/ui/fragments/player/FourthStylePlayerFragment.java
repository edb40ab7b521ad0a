package com.valvivia.rock_player.ui.fragments.player;

import com.valvivia.musicmp3_player.R;

/** Player style 4: light, the times on both sides of the seek bar. */
public class FourthStylePlayerFragment extends PlayerStyleFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_fourth;
    }
}
