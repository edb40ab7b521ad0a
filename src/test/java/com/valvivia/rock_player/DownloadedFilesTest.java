/*
 * Runs the downloads screen against real files in the download directory: two mp3 files and a
 * subfolder. One scenario covers listing, playing a file in the stream player, deleting one file,
 * and deleting everything. The choose helper drives each row's dialog, and idle flushes posted
 * work between steps.
 */
package com.valvivia.rock_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.ui.activities.DownloadedFiles;
import com.valvivia.rock_player.ui.activities.DownloadedItem;
import com.valvivia.rock_player.ui.activities.PlayerActivity_stream;
import com.valvivia.rock_player.ui.activities.StoragePaths;
import com.valvivia.rock_player.ui.activities.StreamPlayer;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The downloads list: the files of StoragePaths.downloadDir, played, deleted one by one or all. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedFilesTest {

  /**
   * Runs every task already posted to the main looper, so dialogs, toasts and activity starts
   * requested by the screens have happened before the next assertion.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the row titled name and presses a button of the dialog it opens. */
  private static void choose(ListView list, String name, int button) {
    // Every matching row is clicked, with a null view and an id equal to its position. If nothing
    // matches, no row is clicked and the button pressed belongs to whichever dialog was shown
    // last.
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (name.equals(((DownloadedItem) list.getAdapter().getItem(i)).getTitle())) {
        list.performItemClick(null, i, i);
      }
    }
    idle();
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    idle();
  }

  @Test
  public void listsPlaysAndDeletesDownloads() throws Exception {
    File dir = new File(StoragePaths.downloadDir);
    dir.mkdirs();
    assertTrue(new File(dir, "a.mp3").createNewFile());
    assertTrue(new File(dir, "b.mp3").createNewFile());
    // The subfolder checks that only files are listed: three entries exist but the count is 2.
    assertTrue(new File(dir, "folder").mkdir());

    // PlayerActivity_stream's Downloads button starts it this way
    Activity screen = Robolectric.buildActivity(DownloadedFiles.class,
        new Intent(RuntimeEnvironment.getApplication(), DownloadedFiles.class)).setup().get();
    ListView list = screen.findViewById(R.id.listview);
    assertEquals(2, list.getAdapter().getCount());

    // Play: the file plays from its path, and counts as downloaded
    choose(list, "b.mp3", DialogInterface.BUTTON_NEUTRAL);
    // NEUTRAL is the row dialog's Play button. The intent it starts is checked here and then
    // reused to build the player.
    Intent intent = shadowOf(screen).getNextStartedActivity();
    assertEquals(PlayerActivity_stream.class.getName(), intent.getComponent().getClassName());
    assertTrue(intent.getBooleanExtra("dwn", false));
    ArrayList<DownloadedItem> songs = (ArrayList<DownloadedItem>) intent.getSerializableExtra("alldata");
    String path = songs.get(intent.getIntExtra("pos", -1)).getPath();
    assertEquals(new File(dir, "b.mp3").getPath(), path);
    // Registering a 60000 ms duration for this path lets the shadow MediaPlayer prepare and play
    // it. Without it the data source would be unknown to the shadow.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
    Activity player = Robolectric.buildActivity(PlayerActivity_stream.class, intent).setup().get();
    idle();
    assertEquals(DataSource.toDataSource(path), shadowOf(StreamPlayer.getInstance().getMediaPlayer()).getDataSource());
    assertTrue(StreamPlayer.getInstance().getMediaPlayer().isPlaying());
    assertEquals("b.mp3", ((TextView) player.findViewById(R.id.track_name)).getText().toString());
    // Because the player was opened with dwn=true, its download button only reports that the file
    // is already downloaded.
    player.findViewById(R.id.download_misc).performClick();
    assertEquals("File Already Downloaded", ShadowToast.getTextOfLatestToast());

    // Delete removes that file only
    choose(list, "a.mp3", DialogInterface.BUTTON_NEGATIVE);
    assertFalse(new File(dir, "a.mp3").exists());
    assertEquals(1, list.getAdapter().getCount());

    // Delete All asks first, then empties the folder; the empty list offers the ringtones link
    screen.findViewById(R.id.delete_all).performClick();
    idle();
    assertEquals("Warning!!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    // On this warning, NEGATIVE is the confirming button, just as it was the Delete button of the
    // row dialog above.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    list.layout(0, 0, 480, 800); // the emptied list is laid out
    // The whole directory is removed, not just the files inside it.
    assertFalse(dir.exists());
    assertEquals(0, list.getAdapter().getCount());
    TextView noData = screen.findViewById(R.id.no_data);
    assertEquals(View.VISIBLE, noData.getVisibility());
    assertEquals("No Data Found (Get Ringtones)", noData.getText().toString());
  }
}
