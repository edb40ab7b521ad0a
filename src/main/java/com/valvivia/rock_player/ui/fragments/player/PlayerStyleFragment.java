/*
 * Drives the player screen for every style subclass, each of which supplies only a layout id.
 * onCreateView picks the song from the intent or the shared lastSong and wires the equalizer and
 * settings buttons to the hosting PlayingActivity. It then either rebinds StreamPlayer's running
 * playback to the fresh views or stops that playback and starts the chosen song.
 */
package com.valvivia.rock_player.ui.fragments.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.ui.activities.DownloadedItem;
import com.valvivia.rock_player.ui.activities.PlayingActivity;
import com.valvivia.rock_player.ui.activities.StreamPlayer;

import java.util.ArrayList;

/**
 * The logic the four player styles share; each style gives only its layout. Plays the song that
 * the activity's "alldata"/"pos" name, or, opened without one (back from the equalizer or
 * settings), goes on with the last song chosen, or plays it anew once it was stopped.
 */
public abstract class PlayerStyleFragment extends Fragment {

    /**
     * Shared by every style and every instance, so a screen opened without a song list still knows
     * the last choice. It stays null until a list arrives.
     */
    static DownloadedItem lastSong;

    protected abstract int getLayoutId();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        Intent intent = getActivity().getIntent();
        // The list arrives serialized in the intent. When it is present, pos defaults to 0, and a
        // pos outside the list throws.
        ArrayList<DownloadedItem> songs = (ArrayList<DownloadedItem>) intent.getSerializableExtra("alldata");
        if (songs != null) {
            lastSong = songs.get(intent.getIntExtra("pos", 0));
        }

        view.findViewById(R.id.player_equalizer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PlayingActivity) getActivity()).openEqualizer();
            }
        });
        view.findViewById(R.id.player_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PlayingActivity) getActivity()).openSettings();
            }
        });

        TextView title = view.findViewById(R.id.player_title);
        // When no song has ever been chosen, only the title changes: the buttons above stay wired
        // and nothing plays.
        if (lastSong == null) {
            title.setText(R.string.player_no_song);
            return view;
        }
        title.setText(lastSong.getTitle());
        ((TextView) view.findViewById(R.id.player_artist)).setText(
                lastSong.getArtist() != null ? lastSong.getArtist() : getString(R.string.player_unknown_artist));
        // No new list plus a live player means the user came back from another screen, so the
        // running playback is rebound to these views rather than restarted. For example, after
        // returning from the equalizer the same MediaPlayer keeps its position.
        if (songs == null && StreamPlayer.getInstance() != null) {
            StreamPlayer.getInstance().rejoin(view.findViewById(R.id.player_seek),
                    view.findViewById(R.id.player_play_pause),
                    view.findViewById(R.id.player_current),
                    view.findViewById(R.id.player_total));
            return view;
        }
        // One song at a time: whatever played before stops.
        if (StreamPlayer.getInstance() != null) {
            StreamPlayer.getInstance().stop();
        }
        // This is reached either for a new list or when no player exists, such as after a stop. In
        // both cases lastSong starts again from its URL.
        StreamPlayer.play(getActivity(), view.findViewById(R.id.player_seek),
                view.findViewById(R.id.player_play_pause), lastSong.getUrl(),
                view.findViewById(R.id.player_current),
                view.findViewById(R.id.player_total));
        return view;
    }
}
