/*
 * Keeps one static instance that play replaces. join hands the given views to the new player and
 * installs its seek-bar and play/pause listeners. The MediaPlayer prepares asynchronously, and
 * only onPrepared sets the duration and starts playback. A main-thread ticker moves the bar once a
 * second; resume starts it, and pause and stop remove it. stop releases the MediaPlayer and any
 * equalizer, so replaying builds a fresh player.
 */
package com.valvivia.rock_player.ui.activities;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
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
 * two text views. The play/pause image pauses and resumes; once stopped, it plays the song again
 * from its start. getInstance() is null until play is called and again after stop. A new screen's
 * views can be joined to the song that plays on.
 */
public class StreamPlayer {

    /**
     * play sets this to the new player; the play/pause handler stops the old one before it calls
     * play.
     */
    private static StreamPlayer instance;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SeekBar seekBar;
    private ImageView playPause;
    private TextView current;
    private TextView total;
    private Equalizer equalizer;
    private String url;
    /**
     * Set only by stop. Once it is true the MediaPlayer has been released, so seeks are ignored
     * and play/pause starts a new player instead of touching this one.
     */
    private boolean stopped;

    /**
     * Runs on the main looper and posts itself again every 1000 ms, until its callbacks are
     * removed.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            current.setText(format(mediaPlayer.getCurrentPosition()));
            handler.postDelayed(this, 1000);
        }
    };

    public static StreamPlayer getInstance() {
        return instance;
    }

    public static void play(Context context, SeekBar seekBar, ImageView playPause, String url,
                            TextView current, TextView total) {
        final StreamPlayer player = new StreamPlayer();
        instance = player;
        player.url = url;
        player.join(seekBar, playPause, current, total);
        // Zeroes the views while the song prepares, so they never show the last song's position.
        seekBar.setProgress(0);
        current.setText(format(0));
        total.setText(format(0));
        player.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Seek bar units are milliseconds: a 3:25 song gives a max of 205000, matching the
                // getCurrentPosition values the ticker writes.
                player.seekBar.setMax(mp.getDuration());
                player.total.setText(format(mp.getDuration()));
                player.resume();
            }
        });
        try {
            player.mediaPlayer.setDataSource(url);
            // prepareAsync returns at once and playback begins in onPrepared, so play does not
            // wait for the network.
            player.mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(context, "Cannot play " + url, Toast.LENGTH_SHORT).show();
        }
    }

    /** Joins a new screen's views to the song, which goes on from where it is. */
    public void rejoin(SeekBar seekBar, ImageView playPause, TextView current, TextView total) {
        // Removes the ticker first, so it is not posted twice when the same player is joined
        // again.
        handler.removeCallbacks(ticker);
        join(seekBar, playPause, current, total);
        seekBar.setMax(mediaPlayer.getDuration());
        total.setText(format(mediaPlayer.getDuration()));
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        current.setText(format(mediaPlayer.getCurrentPosition()));
        // The icon shows what a tap will do: pause while playing, play otherwise.
        playPause.setImageResource(mediaPlayer.isPlaying() ? R.drawable.pause : R.drawable.play);
        if (mediaPlayer.isPlaying()) {
            handler.post(ticker);
        }
    }

    private void join(SeekBar seekBar, ImageView playPause, TextView current, TextView total) {
        this.seekBar = seekBar;
        this.playPause = playPause;
        this.current = current;
        this.total = total;
        final StreamPlayer player = this;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only a drag by the user seeks; the ticker's setProgress also fires this
                // listener, with fromUser false, and is ignored.
                if (fromUser && !player.stopped) {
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
                // A stopped player cannot restart its released MediaPlayer, so a tap builds a new
                // one for the same url on the same views, after stopping the current instance.
                if (player.stopped) {
                    if (instance != null) {
                        instance.stop();
                    }
                    play(v.getContext(), player.seekBar, player.playPause, player.url, player.current, player.total);
                } else if (player.mediaPlayer.isPlaying()) {
                    player.pause();
                } else {
                    player.resume();
                }
            }
        });
    }

    private void resume() {
        mediaPlayer.start();
        playPause.setImageResource(R.drawable.pause);
        // Removing before posting keeps a single ticker if resume runs while it is already
        // ticking.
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
        stopped = true;
        handler.removeCallbacks(ticker);
        if (equalizer != null) {
            equalizer.release();
        }
        mediaPlayer.release();
        playPause.setImageResource(R.drawable.play);
        // Clears the shared instance only if no newer player has replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * The equalizer on this song's audio session, made on first use. Held here until stop, so its
     * levels go on shaping the song after the equalizer screen closes.
     */
    public Equalizer getEqualizer() {
        if (equalizer == null) {
            // Priority 0 on this player's audio session, so the effect shapes this song's output.
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        }
        return equalizer;
    }

    private static String format(int millis) {
        // Truncates to whole seconds: 125400 ms gives 125 s, shown as 2:05.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
