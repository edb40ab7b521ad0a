/*
 * Covers the lyrics screens and the sleep timer. The first test opens the lyrics list from the
 * base menu, then for each SCREENS row opens that screen and checks that its second back button
 * only toasts. It then presses each tool button against its expected target and closes the screen
 * with the back button. The second test takes the sleep dialog on one screen through set, show,
 * remove, cancel and expiry while StreamPlayer plays a registered stream.
 */
package com.valvivia.rock_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lantouzi.wheelview.WheelView;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.ui.activities.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LyricsTest {

    /**
     * Targets in other packages are named once here so the table below stays readable.
     */
    private static final Class<?> VIS = com.Visualize.rockvisualizer.sample.MainActivity.class;
    private static final Class<?> HORROR = com.Visualize.rockvisualizer.sample.MainActivity_horror.class;
    private static final Class<?> LOVE = com.Visualize.rockvisualizer.sample.MainActivity_love.class;
    private static final Class<?> ALARMS = com.alarms.ui.MainActivity.class;
    private static final Class<?> CUTTER = com.valvivia.mp3cutter.Mp3cutterSelect.class;
    private static final Class<?> PLAYER = com.valvivia.mp3player.MainActivity.class;
    private static final Class<?> RECORDER = com.recordmusic.musicrecorder.activities.MainActivity.class;

    /** Each screen in UpGems' order, then its tool buttons and what they open (null: "Not Available"). */
    private static final Object[][] SCREENS = {
        {Lyrics_five.class, R.id.visual_nav, VIS},
        {Lyrics_six.class, R.id.g6_cutter, CUTTER, R.id.g6_picker, Mp3_Cutter.class},
        {Lyrics_seven.class, R.id.g7_alarm, ALARMS, R.id.g7_hubs, Rock_mp3tone.class},
        {Lyrics_eight.class, R.id.horrorg8, HORROR, R.id.loveg8, LOVE},
        {Lyrics_nine.class, R.id.trav, PLAYER, R.id.rec, RECORDER},
        {Lyrics_ten.class, R.id.ad, null, R.id.set, Mp3_Cutter.class},
        {Lyrics_eleven.class, R.id.qui, Rock_quiz.class, R.id.al, ALARMS},
        {Lyrics_twelve.class, R.id.visual_nav, VIS, R.id.sleep_nav, HORROR},
        {Lyrics_thirteen.class, R.id.g6_cutter, CUTTER, R.id.g6_picker, Mp3_Cutter.class},
        {Lyrics_fourteen.class, R.id.g7_alarm, ALARMS, R.id.g7_hubs, Rock_mp3tone.class},
        {Lyrics_fifteen.class, R.id.horrorg8, HORROR, R.id.loveg8, LOVE},
        {Lyrics_sixteen.class, R.id.trav, PLAYER, R.id.rec, RECORDER},
        {Lyrics_seventeen.class, R.id.ad, com.musicDb.MainActivity.class, R.id.set, Rock_quiz.class},
        {Lyrics_eighteen.class, R.id.qui, Rock_quiz.class, R.id.al, ALARMS},
        {Lyrics_nineteen.class, R.id.g7_alarm, ALARMS, R.id.g7_hubs, Rock_mp3tone.class},
    };

    /**
     * Runs every task already posted to the main looper, so clicks that post their work have taken
     * effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and flushes posted work, then consumes and returns the next started activity, or null
     * when the click started none.
     */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lyricsMenuListsEveryScreenAndEachScreensButtonsWork() {
        Activity home = Robolectric.buildActivity(RockBaseActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_lyrics);
        idle();
        Intent toList = shadowOf(home).getNextStartedActivity();
        assertEquals(UpGems.class.getName(), toList.getComponent().getClassName());

        UpGems upGems = Robolectric.buildActivity(UpGems.class, toList).setup().get();
        assertEquals("Rock Music Lyrics", upGems.getTitle().toString());
        // The list is the first child of the content frame, since UpGems shows a ListView found
        // there rather than by id.
        ListView list = (ListView) ((ViewGroup) upGems.findViewById(android.R.id.content)).getChildAt(0);
        // There is one list row per table row, in the same order, so index i opens SCREENS[i].
        assertEquals(SCREENS.length, list.getAdapter().getCount());

        for (int i = 0; i < SCREENS.length; i++) {
            Object[] row = SCREENS[i];
            list.performItemClick(null, i, i);
            idle();
            Intent toScreen = shadowOf(upGems).getNextStartedActivity();
            assertEquals(((Class<?>) row[0]).getName(), toScreen.getComponent().getClassName());
            // The screen is built from the intent the list produced, so it starts exactly as the
            // list started it.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) row[0], toScreen).setup().get();

            ShadowToast.reset();
            // Each screen's backbutton2 must open nothing and only toast. Resetting first stops an
            // earlier toast from satisfying the check.
            assertNull(click(screen, screen.findViewById(R.id.backbutton2)));
            assertEquals("Not Available", ShadowToast.getTextOfLatestToast());

            // Pairs start at index 1: row[b] is a view id and row[b + 1] the expected target.
            // Lyrics_five has a single pair, so for it b takes only the value 1.
            for (int b = 1; b < row.length; b += 2) {
                View button = screen.findViewById((Integer) row[b]);
                // Each tool button must show a label, so an empty TextView fails here.
                assertTrue(((TextView) button).getText().length() > 0);
                ShadowToast.reset();
                Intent opened = click(screen, button);
                if (row[b + 1] == null) {
                    assertNull(opened);
                    assertEquals("Not Available", ShadowToast.getTextOfLatestToast());
                } else {
                    // The failure message names the screen class and pair index; for example, a
                    // row's second pair reports "button 3".
                    assertEquals(row[0] + " button " + b, ((Class<?>) row[b + 1]).getName(),
                            opened.getComponent().getClassName());
                }
            }

            // backbutton must finish the screen. The loop then continues with the next row from
            // the same list.
            screen.findViewById(R.id.backbutton).performClick();
            idle();
            assertTrue(screen.isFinishing());
        }
    }

    /**
     * Opens the timer dialog through sleep_nav and returns the most recently shown dialog, which
     * must be visible.
     */
    private static Dialog openSleepDialog(Activity screen) {
        screen.findViewById(R.id.sleep_nav).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * A down and an up at the same instant and the same point (x, with y fixed at 10) register as
     * a single tap on the wheel.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void sleepDialogSetsShowsRemovesAndCancelsItsTimer() {
        Lyrics_five screen = Robolectric.buildActivity(Lyrics_five.class).setup().get();
        String url = "http://127.0.0.1/song.mp3";
        // The duration of 7200000 ms is two hours, which outlasts every clock advance below, so
        // only the timer can stop the stream.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(7200000, 0));
        // Throwaway views fill play's view arguments; only the player itself is checked.
        StreamPlayer.play(screen, new SeekBar(screen), new ImageView(screen), url, new TextView(screen), new TextView(screen));
        idle();
        // Kept because StreamPlayer's instance becomes null once the timer fires.
        MediaPlayer player = StreamPlayer.getInstance().getMediaPlayer();

        Dialog dialog = openSleepDialog(screen);
        WheelView wheel = (WheelView) dialog.findViewById(R.id.wheelPicker);
        assertEquals(View.VISIBLE, wheel.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.remove_timer_button).getVisibility());
        // Two taps right of the centre turn the wheel from "1" past "10" to "15".
        tap(wheel, wheel.getWidth() - 1);
        tap(wheel, wheel.getWidth() - 1);
        dialog.findViewById(R.id.set_button).performClick();
        idle();
        assertEquals("Timer set for 15 minutes", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        dialog = openSleepDialog(screen);
        // While a timer runs, the dialog swaps the wheel and buttons for the remaining-time text
        // and a remove button.
        assertEquals(View.GONE, dialog.findViewById(R.id.wheelPicker).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.button_wrapper).getVisibility());
        assertEquals("Timer set for 15 minutes from now.",
                ((TextView) dialog.findViewById(R.id.timer_set_text)).getText().toString());
        dialog.findViewById(R.id.remove_timer_button).performClick();
        idle();
        assertEquals("Timer removed", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Sixteen minutes passes the removed 15-minute deadline by one minute, showing that
        // nothing fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertTrue(player.isPlaying()); // removed: the music plays on

        dialog = openSleepDialog(screen);
        // After the timer is removed, the dialog is back in its picker state.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.wheelPicker).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.timer_set_text).getVisibility());
        // Cancel only closes the dialog and sets no timer.
        dialog.findViewById(R.id.cancel_button).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // Set for the first value, "1": a minute on, the music stops and the timer is cleared.
        openSleepDialog(screen).findViewById(R.id.set_button).performClick();
        idle();
        assertEquals("Timer set for 1 minutes", ShadowToast.getTextOfLatestToast());
        // At 59 s the one-minute timer has not fired yet. One more second reaches 60 s, and it
        // does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Expiry stops the music and clears StreamPlayer's instance.
        assertNull(StreamPlayer.getInstance());
        // Reopening now shows the picker again, which proves the timer was cleared.
        assertEquals(View.VISIBLE, openSleepDialog(screen).findViewById(R.id.wheelPicker).getVisibility());
    }
}
