/*
 * Builds its rows when the view is created, from what the Equalizer reports: the band count, the
 * level range and each band's current level, so the sliders open at the levels already set. Each
 * slider holds its level as an offset from the minimum, and its listener adds the minimum back
 * before calling setBandLevel. onDestroyView releases the equalizer only when no player is
 * current.
 */
package com.valvivia.rock_player.ui.fragments;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.ui.activities.StreamPlayer;

/**
 * The Equalizer of what StreamPlayer plays (one on 0, the output mix, when nothing does): one seek
 * bar per band, labelled with its centre frequency, sets that band's level. The player's stays on
 * its song after this screen closes; the output mix's is released with the screen.
 */
public class EqualizerFragment extends Fragment {

    Equalizer equalizer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        LinearLayout bands = view.findViewById(R.id.eq_bands);
        equalizer = StreamPlayer.getInstance() != null
                ? StreamPlayer.getInstance().getEqualizer() : new Equalizer(0, 0);
        equalizer.setEnabled(true);
        // Levels are in millibels and can be negative, while SeekBar progress starts at 0, so they
        // are shifted: with a range of -1500 to 1500 the bar spans 0 to 3000, and level 0 sits at
        // 1500.
        final short min = equalizer.getBandLevelRange()[0];
        short max = equalizer.getBandLevelRange()[1];
        short[] levels = equalizer.getProperties().bandLevels;
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(getActivity());
            // getCenterFreq reports milliherz, so dividing by 1000 gives hertz: 60000 shows as 60.
            label.setText(getString(R.string.player_band_hz, equalizer.getCenterFreq(band) / 1000));
            bands.addView(label);
            SeekBar seekBar = new SeekBar(getActivity());
            seekBar.setMax(max - min);
            // Set before the listener is attached, so the initial position does not call
            // setBandLevel.
            seekBar.setProgress(levels[band] - min);
            // A final copy of the loop variable, since the listener needs a fixed band index.
            final short which = band;
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Undoes the shift: progress 1000 with a min of -1500 sets -500 mB.
                    equalizer.setBandLevel(which, (short) (progress + min));
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            bands.addView(seekBar);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (StreamPlayer.getInstance() == null) {
            equalizer.release();
        }
    }
}
