/*
 * Robolectric tests for the options menu shared by the app's screens, and for its sleep timer.
 * Each screen is built, its own menu is filled into a fresh Menu, and an item is selected. The
 * intent the screen then starts is compared with the screen or action that item should open. The
 * sleep-timer test runs the paused main looper's clock forward against a fake MediaPlayer. Steps
 * inside one test share static state (AppPrefs, SleepTimer.isActive, the StreamPlayer singleton),
 * so their order matters.
 */
package com.valvivia.rock_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import com.valvivia.musicmp3_player.R;
import com.valvivia.mp3cutter.Mp3cutterSelect;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.misc.utils.SleepTimer;
import com.valvivia.rock_player.ui.activities.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Menu item and the screen it opens, the same on every screen that has the menu. */
    private static final Object[][] ROUTES = {
        {R.id.action_quiz, Rock_quiz.class}, {R.id.action_ringtone_cutter, Mp3cutterSelect.class},
        {R.id.action_picker, Mp3_Cutter.class}, {R.id.action_settings, SettingsActivity.class},
        {R.id.action_eq, EqualizerActivity.class}, {R.id.action_get_music, RockMainActivity.class},
        {R.id.action_streaming, RockMainActivity_Stream.class}, {R.id.action_lyrics, UpGems.class},
        {R.id.action_morering, Rock_mp3tone.class}, {R.id.about, Rock_Main_about.class},
    };

    /**
     * Screens whose menu is checked. Each must build with a bare setup() and no intent extras, and
     * must inflate the same 14-item menu that pick asserts.
     */
    private static final Class<?>[] SCREENS = {
        RockBaseActivity.class, DownloadedFiles.class, MainActivity.class, Rock_quiz.class, Rock_mp3tone.class,
        Mp3_Cutter.class, Lyrics_five.class, Lyrics_six.class, Lyrics_seven.class, Lyrics_eight.class,
        Lyrics_nine.class, Lyrics_ten.class, Lyrics_eleven.class, Lyrics_twelve.class, Lyrics_thirteen.class,
        Lyrics_fourteen.class, Lyrics_fifteen.class, Lyrics_sixteen.class, Lyrics_seventeen.class,
        Lyrics_eighteen.class, Lyrics_nineteen.class,
    };

    /**
     * Runs only the main-looper tasks already due; the clock does not move, so delayed callbacks
     * such as the sleep timer stay pending until idleFor is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item from the menu the screen itself inflates, and returns what it started. */
    private static Intent pick(Activity screen, int id) {
        // A PopupMenu supplies a real Menu with no action bar needed; the screen fills it anew on
        // each call, so every pick sees the screen's current items.
        Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
        screen.onCreateOptionsMenu(menu);
        // 14 is the ten ROUTES plus share, rate, help and sleep timer, so this fails on any screen
        // that adds or drops an item.
        assertEquals(14, menu.size());
        assertFalse(menu.findItem(id).getTitle().toString().isEmpty());
        // findItem returns null for a missing id, so a screen lacking an item fails on the line
        // above with a NullPointerException before anything is selected.
        screen.onOptionsItemSelected(menu.findItem(id));
        idle();
        // Pops the oldest started intent, or returns null when the item started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void everyItemOfEveryScreenOpensItsJob() {
        for (Class<?> cls : SCREENS) {
            Activity screen = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
            idle();
            String where = cls.getSimpleName() + ": ";
            // Raised once per screen; after all ten routes the check below expects the menu's
            // settings item to have reset it.
            AppPrefs.getInstance().setOpenedFromPlayer(true);
            for (Object[] route : ROUTES) {
                Intent started = pick(screen, (Integer) route[0]);
                // Intents carry a ComponentName rather than a Class, so class names are compared.
                assertEquals(where + route[1], ((Class<?>) route[1]).getName(), started.getComponent().getClassName());
            }
            assertFalse(where + "settings from the menu return home", AppPrefs.getInstance().shouldReturnToPlayer());

            Intent chooser = pick(screen, R.id.shares);
            assertEquals(where, Intent.ACTION_CHOOSER, chooser.getAction());
            // The share item wraps its text intent in a chooser; the real intent travels in
            // EXTRA_INTENT.
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(where, share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey check out Rock Mp3 Music Player"));
            assertEquals(where, "market://details?id=com.valvivia.musicmp3_player",
                    pick(screen, R.id.rateus).getDataString());
            assertEquals(where, "mailto", pick(screen, R.id.action_help).getData().getScheme());
            // A device with no mail or store app: the items do nothing.
            shadowOf(screen).clearNextStartedActivities();
            // With activity checking on, an intent nothing can resolve makes startActivity throw,
            // so the two null results show the screen catches that and starts nothing. Checking is
            // turned off again so the next screen's routes are not resolved against the package
            // manager.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            assertNull(where, pick(screen, R.id.action_help));
            assertNull(where, pick(screen, R.id.rateus));
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void sleepTimerAsksMinutesStopsThePlayerWhenTheyPassAndTheItemCancelsIt() {
        Activity screen = Robolectric.buildActivity(RockBaseActivity.class).setup().get();
        MediaPlayer player = play(screen);

        // "2" means two minutes: the 119-second idle leaves the song playing, and one more second
        // reaches 120 s, when the timer fires.
        setTimer(screen, "2");
        assertTrue(SleepTimer.isActive);
        assertEquals("Music stops in 2 minutes", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Firing releases the player (END), clears the StreamPlayer singleton and marks the timer
        // inactive.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(StreamPlayer.getInstance());
        assertFalse(SleepTimer.isActive);

        // A new player is needed because the first one was released.
        player = play(screen);
        setTimer(screen, "1");
        pick(screen, R.id.action_sleep_timer); // running: the same item cancels
        assertFalse(SleepTimer.isActive);
        assertEquals("Sleep timer cancelled", ShadowToast.getTextOfLatestToast());

        // The quiz screen's version of the item shows a confirmation dialog, so the timer stays
        // active until its positive button is clicked.
        Activity quiz = Robolectric.buildActivity(Rock_quiz.class).setup().get();
        setTimer(quiz, "1");
        pick(quiz, R.id.action_sleep_timer); // the quiz asks before cancelling
        assertTrue(SleepTimer.isActive);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(SleepTimer.isActive);
        // Two minutes later the cancelled one-minute timer has not stopped playback; stopping the
        // player afterwards keeps the singleton from leaking into other tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(player.isPlaying());
        StreamPlayer.getInstance().stop();
    }

    private static MediaPlayer play(Activity screen) {
        String url = "http://127.0.0.1/song.mp3";
        // Without registered media info the shadow player cannot prepare this URL. 600000 ms is
        // ten minutes, longer than any timer used here, and the 0 means no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
        StreamPlayer.play(screen, new SeekBar(screen), new ImageView(screen), url, new TextView(screen), new TextView(screen));
        idle();
        // The idle above lets preparation finish, so playback has started by the time this is
        // checked.
        assertTrue(StreamPlayer.getInstance().getMediaPlayer().isPlaying());
        return StreamPlayer.getInstance().getMediaPlayer();
    }

    private static void setTimer(Activity screen, String minutes) {
        pick(screen, R.id.action_sleep_timer);
        // The cast expects the dialog's custom view to be the minutes field itself.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(minutes);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
