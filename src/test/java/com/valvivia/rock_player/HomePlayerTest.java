/*
 * Follows one user path: the home list of music files, then Now Playing with play, pause and seek,
 * then the equalizer and the return to the same song, and finally a fresh song that replaces the
 * player. A custom shadow registered through @Config gives Equalizer a level range and band
 * frequencies. It also records the instance so band levels can be read back. Durations are
 * registered with ShadowMediaPlayer before playback so the shadow player can prepare.
 */
package com.valvivia.rock_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.ui.activities.EqualizerActivity;
import com.valvivia.rock_player.ui.activities.MainActivity;
import com.valvivia.rock_player.ui.activities.PlayingActivity;
import com.valvivia.rock_player.ui.activities.StreamPlayer;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Optional;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomePlayerTest.DeviceEqualizer.class)
public class HomePlayerTest {

  /** Robolectric's equalizer knows only its band count: add a device's level range and centre frequencies. */
  @Implements(Equalizer.class)
  public static class DeviceEqualizer extends ShadowEqualizer {
    /**
     * Holds the Equalizer that most recently queried a default parameter. The test reads it after
     * the equalizer screen has created one.
     */
    static Equalizer last;
    @RealObject Equalizer real;

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
      last = real;
      // The key is read in native byte order, matching how the platform packs parameter ids. The
      // value uses the same order so the caller decodes it correctly.
      key.order(ByteOrder.nativeOrder());
      // Four bytes hold either two shorts (minimum and maximum level) or one int (a frequency).
      ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
      switch (key.getInt(0)) {
        case 1: // Equalizer.PARAM_LEVEL_RANGE, millibels
          value.putShort((short) -1500).putShort((short) 1500);
          break;
        case 3: // PARAM_CENTER_FREQ, milliHertz
          // The key's second int is the band index, and each band is four times the one before.
          // Band 0 gives 60000 mHz (60 Hz); band 1 gives 240000 mHz, which the screen shows as
          // "240 Hz".
          value.putInt(60000 << (2 * key.getInt(4)));
          break;
        default:
          // Other parameters, such as the band count, keep the shadow's defaults.
          return super.getDefaultParameter(key);
      }
      // flip sets the limit to the bytes written and the position back to 0, so reading starts at
      // the first value.
      value.flip();
      return Optional.of(value);
    }
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void homeListsMusicAndNowPlayingPlaysPausesSeeksAndOpensEqualizer() throws Exception {
    File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    music.mkdirs();
    // notes.txt is expected to be left out: three files give two list entries. Only b.mp3 gets
    // media info because it is the one that plays.
    for (String name : new String[] {"b.mp3", "a.ogg", "notes.txt"}) {
      new File(music, name).createNewFile();
    }
    String song = new File(music, "b.mp3").getAbsolutePath();
    // 90000 ms is the "1:30" that appears as the total time below.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(90000, 0));

    // Without storage access home asks for it and lists nothing; once it is granted, the songs.
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
    assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
    // The denied result goes first to check the empty-state view. The grant is then set on the
    // shadow application before the granted result is delivered, so the screen's own permission
    // check also passes.
    home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals(View.VISIBLE, home.findViewById(R.id.no_songs).getVisibility());
    shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    ListView list = home.findViewById(R.id.song_list);
    assertEquals(2, list.getAdapter().getCount());
    assertEquals(View.GONE, home.findViewById(R.id.no_songs).getVisibility());
    // Position 1 is b.mp3, as the player title confirms. The intent carries the whole two-item
    // list plus that index.
    list.performItemClick(null, 1, 1);
    Intent open = shadowOf(home).getNextStartedActivity();
    assertEquals(PlayingActivity.class.getName(), open.getComponent().getClassName());
    assertEquals(2, ((ArrayList<?>) open.getSerializableExtra("alldata")).size());
    assertEquals(1, open.getIntExtra("pos", -1));

    PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class, open).setup().get();
    idle();
    assertEquals("b.mp3", ((TextView) playing.findViewById(R.id.player_title)).getText().toString());
    assertEquals("1:30", ((TextView) playing.findViewById(R.id.player_total)).getText().toString());
    assertTrue(StreamPlayer.getInstance().getMediaPlayer().isPlaying());
    playing.findViewById(R.id.player_play_pause).performClick();
    assertFalse(StreamPlayer.getInstance().getMediaPlayer().isPlaying());
    SeekBar seek = playing.findViewById(R.id.player_seek);
    // Simulates a user drag to 30000 ms while paused. The current-time label should then read
    // "0:30".
    shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 30000, true);
    idle();
    assertEquals(30000, StreamPlayer.getInstance().getMediaPlayer().getCurrentPosition());
    assertEquals("0:30", ((TextView) playing.findViewById(R.id.player_current)).getText().toString());
    playing.findViewById(R.id.player_play_pause).performClick();
    // Playback resumes and the clock advances 5 s, so the position is at least 35000 ms ("0:35")
    // when checked after the round trip.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    // Kept to prove that the equalizer round trip reuses this very player instead of creating a
    // new one.
    MediaPlayer mediaPlayer = StreamPlayer.getInstance().getMediaPlayer();

    // Equalizer: a labelled seek bar per band sets that band; Back returns to the same song, which
    // goes on from where it was with the levels set.
    playing.findViewById(R.id.player_equalizer).performClick();
    Intent eqIntent = shadowOf(playing).getNextStartedActivity();
    assertEquals(EqualizerActivity.class.getName(), eqIntent.getComponent().getClassName());
    ActivityController<EqualizerActivity> eqScreen = Robolectric.buildActivity(EqualizerActivity.class, eqIntent).setup();
    EqualizerActivity eq = eqScreen.get();
    idle();
    Equalizer equalizer = DeviceEqualizer.last;
    assertTrue(equalizer.getEnabled());
    LinearLayout bands = eq.findViewById(R.id.eq_bands);
    // Each band adds a label and then a seek bar, so band 1's label is child 2 and its bar is
    // child 3.
    assertEquals(2 * equalizer.getNumberOfBands(), bands.getChildCount());
    assertEquals("240 Hz", ((TextView) bands.getChildAt(2)).getText().toString());
    SeekBar band1 = (SeekBar) bands.getChildAt(3);
    // The bar spans the level range -1500..1500 mB, so its max is 3000 and progress 1500 means a
    // level of 0.
    assertEquals(3000, band1.getMax());
    assertEquals(1500, band1.getProgress());
    // Progress 2500 minus the 1500 offset gives a level of 1000 mB on band 1.
    band1.setProgress(2500);
    assertEquals(1000, equalizer.getBandLevel((short) 1));
    eq.onBackPressed();
    assertTrue(eq.isFinishing());
    // Destroying the equalizer screen before reopening the player shows that the band level
    // outlives that screen.
    eqScreen.destroy();
    Intent back = shadowOf(eq).getNextStartedActivity();
    assertEquals(PlayingActivity.class.getName(), back.getComponent().getClassName());
    // The back intent carries no song list, so the player rebinds to the running playback rather
    // than starting over.
    PlayingActivity again = Robolectric.buildActivity(PlayingActivity.class, back).setup().get();
    idle();
    assertEquals("b.mp3", ((TextView) again.findViewById(R.id.player_title)).getText().toString());
    assertSame(mediaPlayer, StreamPlayer.getInstance().getMediaPlayer());
    assertTrue(mediaPlayer.isPlaying());
    assertTrue(mediaPlayer.getCurrentPosition() >= 35000);
    assertEquals("0:35", ((TextView) again.findViewById(R.id.player_current)).getText().toString());
    assertEquals(1000, equalizer.getBandLevel((short) 1));

    // Back from Now Playing returns home.
    again.onBackPressed();
    assertTrue(again.isFinishing());
    assertEquals(MainActivity.class.getName(),
        shadowOf(again).getNextStartedActivity().getComponent().getClassName());

    // A song chosen on the list plays anew and releases the last song's equalizer.
    Robolectric.buildActivity(PlayingActivity.class, open).setup();
    assertNotSame(mediaPlayer, StreamPlayer.getInstance().getMediaPlayer());
    assertFalse(ShadowAudioEffect.getAudioEffects().contains(equalizer));
  }
}
