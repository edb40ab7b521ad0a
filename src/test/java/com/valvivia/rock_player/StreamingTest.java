/*
 * Each test fills a temporary folder with four files, starts a catalog server over it, and points
 * the app's catalog_url preference at that server. It then opens a screen from RockBaseActivity's
 * overflow menu and polls until the "Loading..." message changes. The helpers read list rows,
 * click views and drain the main looper. Playback is checked through StreamPlayer's shared
 * instance and Robolectric's MediaPlayer shadow.
 */
package com.valvivia.rock_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.ui.activities.DownloadedFiles;
import com.valvivia.rock_player.ui.activities.DownloadedItem;
import com.valvivia.rock_player.ui.activities.PlayerActivity_stream;
import com.valvivia.rock_player.ui.activities.RockBaseActivity;
import com.valvivia.rock_player.ui.activities.StoragePaths;
import com.valvivia.rock_player.ui.activities.StreamPlayer;
import java.io.File;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Streaming and Get Music against the catalog stand-in server (stubs/server), and the stream player. */
@RunWith(RobolectricTestRunner.class)
public class StreamingTest {
  /**
   * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so the catalog never
   * sees files from another test.
   */
  @Rule public TemporaryFolder music = new TemporaryFolder();
  private HttpServer server;

  @Before
  public void startServer() throws Exception {
    // Three audio files and one text file: the tests expect three rows, so notes.txt stays out of
    // the catalog. "Alpha Band - First Song.mp3" shows as title "First Song" and artist "Alpha
    // Band", while "Gamma Rays.ogg", which has no " - ", shows as "Gamma Rays" with artist
    // "Unknown".
    for (String name : new String[] {"Alpha Band - First Song.mp3", "Beta - Second Song.mp3", "Gamma Rays.ogg", "notes.txt"}) {
      music.newFile(name);
    }
    // CatalogServer sits in the unnamed package, which Java cannot import, so it is reached by
    // reflection. Port 0 lets the system pick a free port, which is read back on the next line
    // through getAddress().getPort().
    server = (HttpServer) Class.forName("CatalogServer").getMethod("start", File.class, int.class).invoke(null, music.getRoot(), 0);
    // The screens read the catalog address from this default preference; commit() stores it before
    // the test goes on.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("catalog_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/catalog").commit();
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  /** Opens the screen from the overflow menu of a RockBaseActivity screen and waits for its list. */
  private static Activity open(int menuItem) throws Exception {
    // Robolectric does not launch started activities, so the intent fired by the menu item is
    // taken from the shadow. The class it names is then built with that same intent, so the screen
    // receives its extras.
    Activity home = Robolectric.buildActivity(RockBaseActivity.class).setup().get();
    shadowOf(home).clickMenuItem(menuItem);
    Intent intent = shadowOf(home).getNextStartedActivity();
    Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    waitForList(screen);
    return screen;
  }

  private static void waitForList(Activity screen) throws Exception {
    TextView message = screen.findViewById(R.id.message);
    // Gives up after at most 400 waits of 25 ms, about 10 seconds. It does not fail by itself; the
    // assertions that follow fail instead. Idling the main looper on each pass lets results posted
    // from the loading thread reach the views.
    for (int i = 0; i < 400 && "Loading...".contentEquals(message.getText()); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private static String row(ListView list, int position, int textId) {
    // A null convertView makes the adapter inflate a fresh row. textId picks android.R.id.text1
    // for the title or text2 for the artist.
    return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
  }

  private static void click(Activity activity, int id) {
    // performClick runs the listener at once; idling the looper then runs whatever it posted.
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void assertPlaying(Activity player, DownloadedItem song) {
    assertEquals(song.getTitle(), ((TextView) player.findViewById(R.id.track_name)).getText().toString());
    // DataSource.toDataSource builds the same key the shadow records when the player is given the
    // URL string, so equal keys mean this song was loaded.
    assertEquals(DataSource.toDataSource(song.getUrl()), shadowOf(StreamPlayer.getInstance().getMediaPlayer()).getDataSource());
    assertTrue(StreamPlayer.getInstance().getMediaPlayer().isPlaying());
  }

  /** The song reaches its end as on a device: a looping player starts it again without reporting completion. */
  private static void reachEnd() {
    MediaPlayer mediaPlayer = StreamPlayer.getInstance().getMediaPlayer();
    if (mediaPlayer.isLooping()) {
      mediaPlayer.seekTo(0);
    } else {
      shadowOf(mediaPlayer).invokeCompletionListener();
    }
  }

  @Test
  public void streamingListsAndPlaysTheCatalog() throws Exception {
    Activity screen = open(R.id.action_streaming);
    assertEquals("Streaming", screen.getTitle().toString());
    ListView list = screen.findViewById(R.id.listview);
    assertEquals(3, list.getAdapter().getCount());
    assertEquals("First Song", row(list, 0, android.R.id.text1));
    assertEquals("Alpha Band", row(list, 0, android.R.id.text2));
    assertEquals("Gamma Rays", row(list, 2, android.R.id.text1));
    assertEquals("Unknown", row(list, 2, android.R.id.text2));

    // A null view is enough here because the click listener only uses the position.
    list.performItemClick(null, 0, 0);
    Intent intent = shadowOf(screen).getNextStartedActivity();
    assertEquals(PlayerActivity_stream.class.getName(), intent.getComponent().getClassName());
    ArrayList<DownloadedItem> songs = (ArrayList<DownloadedItem>) intent.getSerializableExtra("alldata");
    for (DownloadedItem song : songs) {
      // Registers each stream as 60000 ms long with a 0 ms preparation delay, so the shadow player
      // can load it and prepare it at once.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }
    Activity player = Robolectric.buildActivity(PlayerActivity_stream.class, intent).setup().get();
    // Runs the prepare and start steps posted during setup before playback is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertPlaying(player, songs.get(0));

    // next/previous stay within the list
    click(player, R.id.previous);
    assertPlaying(player, songs.get(0));
    click(player, R.id.next);
    click(player, R.id.next);
    click(player, R.id.next);
    assertPlaying(player, songs.get(2));
    click(player, R.id.previous);
    assertPlaying(player, songs.get(1));

    // shuffle restarts the song with a new player
    StreamPlayer before = StreamPlayer.getInstance();
    // The shared StreamPlayer is replaced by a new instance, but the song stays at index 1.
    click(player, R.id.shuffle);
    assertNotSame(before, StreamPlayer.getInstance());
    assertPlaying(player, songs.get(1));

    // repeat on: the song plays again at its end; repeat off: the next end stops the player, and
    // then the seek bar does nothing and Play / Pause plays the song again on a new player
    ImageView repeat = player.findViewById(R.id.repeat);
    click(player, R.id.repeat);
    // getCreatedFromResId shows which drawable the button displays, and so whether repeat is on or
    // off.
    assertEquals(R.drawable.repeat_on_pressed, shadowOf(repeat.getDrawable()).getCreatedFromResId());
    reachEnd();
    assertPlaying(player, songs.get(1));
    click(player, R.id.repeat);
    assertEquals(R.drawable.repeat, shadowOf(repeat.getDrawable()).getCreatedFromResId());
    StreamPlayer ended = StreamPlayer.getInstance();
    // EMULATE makes calls on the finished player act as they would on a device instead of being
    // ignored.
    shadowOf(ended.getMediaPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
    reachEnd();
    // With repeat off, the end of the song clears the shared instance.
    assertNull(StreamPlayer.getInstance());
    SeekBar seekBar = player.findViewById(R.id.seeking);
    // A user seek to 30000 ms with no player must not throw; the test passes only if nothing does.
    shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
    click(player, R.id.play_pause);
    assertNotSame(ended, StreamPlayer.getInstance());
    assertPlaying(player, songs.get(1));

    DownloadManager downloads = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
    // A download request for the song at index 1: its URL is the request URI, and its destination
    // is the title plus ".mp3" inside StoragePaths.downloadDir.
    click(player, R.id.download_misc);
    assertEquals("Downloading started...", ShadowToast.getTextOfLatestToast());
    assertEquals(1, shadowOf(downloads).getRequestCount());
    DownloadManager.Request request = shadowOf(downloads).getRequest(0);
    assertEquals(songs.get(1).getUrl(), shadowOf(request).getUri().toString());
    assertEquals(new File(StoragePaths.downloadDir, "Second Song.mp3").getPath(), shadowOf(request).getDestination().getPath());
    // A second click gives a different toast and adds no request, so the count stays at 1.
    click(player, R.id.download_misc);
    assertEquals("File Already Downloaded", ShadowToast.getTextOfLatestToast());
    assertEquals(1, shadowOf(downloads).getRequestCount());

    click(player, R.id.downloaded_btn);
    assertEquals(DownloadedFiles.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void getMusicFindsSongsByTypedWords() throws Exception {
    Activity screen = open(R.id.action_get_music);
    assertEquals("Get Music", screen.getTitle().toString());
    ListView list = screen.findViewById(R.id.listview);
    assertEquals(3, list.getAdapter().getCount());
    // Each pair holds typed words and the one title expected. Every word must appear, ignoring
    // case, in the title or the artist. "alpha SONG" finds First Song through the artist Alpha
    // Band and the title. "rays unknown" finds Gamma Rays through its shown artist "Unknown".
    String[][] searches = {{"second", "Second Song"}, {"alpha SONG", "First Song"}, {"rays unknown", "Gamma Rays"}};
    for (String[] search : searches) {
      ((TextView) screen.findViewById(R.id.search)).setText(search[0]);
      click(screen, R.id.search_btn);
      waitForList(screen);
      assertEquals(1, list.getAdapter().getCount());
      assertEquals(search[1], row(list, 0, android.R.id.text1));
    }
    ((TextView) screen.findViewById(R.id.search)).setText("alpha second");
    click(screen, R.id.search_btn);
    waitForList(screen);
    assertEquals(0, list.getAdapter().getCount());
    assertEquals("No songs found", ((TextView) screen.findViewById(R.id.message)).getText().toString());
  }

  @Test
  public void failedLoadSaysSo() throws Exception {
    // The server is stopped before the screen opens, so the catalog request fails.
    server.stop(0);
    Activity screen = open(R.id.action_streaming);
    assertTrue(((TextView) screen.findViewById(R.id.message)).getText().toString().startsWith("Could not load the catalog"));
    assertEquals(0, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
  }
}
