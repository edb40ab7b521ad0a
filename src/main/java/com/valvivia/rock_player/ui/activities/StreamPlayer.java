package com.valvivia.rock_player.ui.activities;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvivia.musicmp3_player.R;

import java.io.IOException;
import java.util.Locale;

/**
 * Plays one url or file path at a time with a MediaPlayer, showing its position on a seek bar and
 * two text views. The play/pause image pauses and resumes. getInstance() is null until play is
 * called and again after stop.
 */
public class StreamPlayer {

    private static StreamPlayer instance;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SeekBar seekBar;
    private final ImageView playPause;
    private final TextView current;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            current.setText(format(mediaPlayer.getCurrentPosition()));
            handler.postDelayed(this, 1000);
        }
    };

    private StreamPlayer(SeekBar seekBar, ImageView playPause, TextView current) {
        this.seekBar = seekBar;
        this.playPause = playPause;
        this.current = current;
    }

    public static StreamPlayer getInstance() {
        return instance;
    }

    public static void play(Context context, SeekBar seekBar, ImageView playPause, String url,
                            TextView current, final TextView total) {
        final StreamPlayer player = new StreamPlayer(seekBar, playPause, current);
        instance = player;
        seekBar.setProgress(0);
        current.setText(format(0));
        total.setText(format(0));
        player.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player.seekBar.setMax(mp.getDuration());
                total.setText(format(mp.getDuration()));
                player.resume();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    player.mediaPlayer.seekTo(progress);
                    player.current.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.mediaPlayer.isPlaying()) {
                    player.pause();
                } else {
                    player.resume();
                }
            }
        });
        try {
            player.mediaPlayer.setDataSource(url);
            player.mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(context, "Cannot play " + url, Toast.LENGTH_SHORT).show();
        }
    }

    private void resume() {
        mediaPlayer.start();
        playPause.setImageResource(R.drawable.pause);
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        playPause.setImageResource(R.drawable.play);
        handler.removeCallbacks(ticker);
    }

    public void stop() {
        handler.removeCallbacks(ticker);
        mediaPlayer.release();
        playPause.setImageResource(R.drawable.play);
        if (instance == this) {
            instance = null;
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    private static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
