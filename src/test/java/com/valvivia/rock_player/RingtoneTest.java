/*
 * Tests two sound screens reached from the home menu. On the music-tones screen, search and link
 * buttons open web URLs and two buttons open visualizer screens. On the picker screen, a storage
 * permission request comes first. Then sounds inserted through the content resolver are listed by
 * the chosen categories, previewed on click, and shown once confirmed. A create listener on the
 * shadow MediaPlayer captures the preview player, which the picker makes internally.
 */
package com.valvivia.rock_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.Visualize.rockvisualizer.sample.MainActivity_horror;
import com.Visualize.rockvisualizer.sample.MainActivity_love;
import com.valvivia.mp3cutter.Mp3cutterSelect;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.ui.activities.Mp3_Cutter;
import com.valvivia.rock_player.ui.activities.RockBaseActivity;
import com.valvivia.rock_player.ui.activities.Rock_mp3tone;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {

    /** Opens a screen from the menu of a RockBaseActivity screen, as the app does. */
    private static <T extends Activity> T open(int menuItem, Class<T> screen) {
        // Going through the menu also checks that the item routes to the expected screen before
        // that screen is built from the same intent.
        Activity home = Robolectric.buildActivity(RockBaseActivity.class).setup().get();
        shadowOf(home).clickMenuItem(menuItem);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String opened(Activity activity, int button) {
        activity.findViewById(button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents are identified by class name, and URL views by their data string; if
        // the click started nothing this throws a NullPointerException.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void musictonesSearchesTheWebAndOpensItsLinksAndVisualizers() {
        Rock_mp3tone tones = open(R.id.action_morering, Rock_mp3tone.class);
        EditText search = (EditText) tones.findViewById(R.id.dwn_search);
        tones.findViewById(R.id.dwn_google).performClick();
        // An empty query sets an error on the field and starts nothing.
        assertEquals("Incorrect", search.getError().toString());
        assertNull(shadowOf(tones).getNextStartedActivity());

        search.setText("queen");
        // The typed text is placed into a fixed query, and the test expects the string unencoded,
        // spaces included.
        assertEquals("https://www.google.com/search?q=queen hindi music download", opened(tones, R.id.dwn_google));
        assertEquals("https://drive.google.com/drive/my-drive", opened(tones, R.id.dwn_drive));
        assertEquals("https://www.dropbox.com/", opened(tones, R.id.dwn_dropbox));
        assertEquals("http://app.toneshub.com/?cid=YOUR_CID", opened(tones, R.id.dwn_ringtone));
        assertEquals(MainActivity_horror.class.getName(), opened(tones, R.id.ring_horror));
        assertEquals(MainActivity_love.class.getName(), opened(tones, R.id.ring_love));
    }

    /**
     * Inserts one sound with a title, its lower-case key and one category flag set to 1. The
     * returned row URI is the identity later shown on screen.
     */
    private static Uri addSound(Activity activity, Uri volume, String title, String flag) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.TITLE_KEY, title.toLowerCase());
        values.put(flag, 1);
        return activity.getContentResolver().insert(volume, values);
    }

    @Test
    public void pickerAsksForStorageThenListsPlaysAndShowsTheChosenSound() {
        Mp3_Cutter cutter = open(R.id.action_picker, Mp3_Cutter.class);
        assertEquals(com.soundcontrol.MainActivity.class.getName(), opened(cutter, R.id.logosound));
        assertEquals(Mp3cutterSelect.class.getName(), opened(cutter, R.id.logocut));

        cutter.findViewById(R.id.btn_pick_ringtone).performClick();
        // With no permission granted, the pick button requests storage access and shows no list
        // yet.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(cutter).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(cutter.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each sound falls in a different category and location, so the list can show which
        // categories were included.
        Uri bell = addSound(cutter, MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "Bell", MediaStore.Audio.Media.IS_RINGTONE);
        addSound(cutter, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Song", MediaStore.Audio.Media.IS_MUSIC);
        addSound(cutter, MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "Beep", MediaStore.Audio.Media.IS_ALARM);
        // Only Bell gets media info, since it is the sole sound previewed; 1000 ms is its
        // duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cutter, bell), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ((AudioManager) cutter.getSystemService(Activity.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // Every MediaPlayer created from here on is recorded, and the last one is the preview
        // player made by the picker.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });

        cutter.findViewById(R.id.cb_music).performClick(); // music and (by default) ringtones
        // Turns on preview-on-selection, which the playing check below depends on.
        cutter.findViewById(R.id.switch_play_ringtone).performClick();
        cutter.findViewById(R.id.btn_pick_ringtone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        // The list is expected to put the music entry before the ringtone.
        assertEquals("Song", items[0].toString());
        assertEquals("Bell", items[1].toString());
        for (CharSequence item : items) {
            assertFalse("Beep".contentEquals(item)); // alarms were not checked
        }

        shadowOf(dialog).clickOnItem(1);
        // Selecting an item only previews it; the chosen sound is applied by the positive button.
        assertTrue(players.get(players.size() - 1).isPlaying());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Name : Bell\nUri : " + bell, ((TextView) cutter.findViewById(R.id.tv_ringtone_info)).getText().toString());

        cutter.findViewById(R.id.btn_pick_ringtone).performClick(); // reopens on the chosen sound
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening preselects the previously chosen row, index 1.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }
}
