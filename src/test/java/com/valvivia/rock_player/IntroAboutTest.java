/*
 * Covers two flows: the intro pager with its three exits to the home screen, and the About screen
 * reached from the base activity's menu, along with its licenses dialog. The helpers build the
 * intro from the package's launch intent and check which activity started after the main looper is
 * flushed.
 */
package com.valvivia.rock_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.ui.activities.IntroActivity;
import com.valvivia.rock_player.ui.activities.MainActivity;
import com.valvivia.rock_player.ui.activities.MainActivity_license;
import com.valvivia.rock_player.ui.activities.RockBaseActivity;
import com.valvivia.rock_player.ui.activities.Rock_Main_about;
import com.valvivia.rock_player.ui.fragments.intro.IntroSlideFour;
import com.valvivia.rock_player.ui.fragments.intro.IntroSlideOne;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IntroAboutTest {

    /**
     * Built from the launcher intent so the intro starts as it would at app launch. Idling lets
     * the pager attach its slide fragments.
     */
    private static IntroActivity intro() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return intro;
    }

    /**
     * Flushes the looper first because the start may be posted. It then consumes the next started
     * activity, so back-to-back calls each see their own start.
     */
    private static void assertOpened(Activity from, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void lastSlide(IntroActivity intro) {
        // Jumps without animation straight to index 3, the last of the four slides, before the
        // done button is pressed.
        intro.getPager().setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void introShowsFourSlidesAndEachWayOutOpensHome() {
        IntroActivity intro = intro();
        assertEquals(4, intro.getPager().getAdapter().getCount());
        assertTrue(intro.getSlides().get(0) instanceof IntroSlideOne);
        assertTrue(intro.getSlides().get(3) instanceof IntroSlideFour);
        View first = intro.getSlides().get(0).getView();
        assertTrue(first.isShown());

        // This is the intro library's own skip control, not a view from this app's layouts.
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertOpened(intro, MainActivity.class);

        lastSlide(intro);
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertOpened(intro, MainActivity.class);

        View four = intro.getSlides().get(3).getView();
        // The button is taken as the third child of slide four's root view, so the layout's child
        // order matters here.
        Button getStarted = (Button) ((ViewGroup) four).getChildAt(2);
        assertEquals("Get started", getStarted.getText().toString());
        getStarted.performClick();
        assertOpened(intro, MainActivity.class);
        // Opening home from Get started leaves the intro unfinished.
        assertFalse(intro.isFinishing());
    }

    @Test
    public void aboutFromMenuShowsNameAndVersionAndLicensesListsAllEntries() {
        // The base activity is built directly so its options menu can be clicked.
        RockBaseActivity base = Robolectric.buildActivity(RockBaseActivity.class).setup().get();
        shadowOf(base).clickMenuItem(R.id.about);
        shadowOf(Looper.getMainLooper()).idle();
        Intent toAbout = shadowOf(base).getNextStartedActivity();
        Rock_Main_about about = Robolectric.buildActivity(Rock_Main_about.class, toAbout).setup().get();
        assertEquals("Rock Mp3 Music Player", ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        about.findViewById(R.id.about_licenses).performClick();
        Intent toLicenses = shadowOf(about).getNextStartedActivity();
        assertEquals(MainActivity_license.class.getName(), toLicenses.getComponent().getClassName());
        MainActivity_license licenses =
                Robolectric.buildActivity(MainActivity_license.class, toLicenses).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Licenses", shadow.getTitle().toString());
        String message = shadow.getMessage().toString();
        // The message must open with the heading, then the first library's name, license and link,
        // in that order.
        assertTrue(message.startsWith("Library Files:\n\nLibrary-android-autofittextview\nApache License 2.0\n"
                + "https://github.com/grantland/android-autofittextview/blob/master/LICENSE.txt"));
        assertTrue(message.indexOf("Library-AppIntro") < message.indexOf("Library-Calligraphy"));
        assertTrue(message.endsWith("Library-License\nMIT License\nhttps://github.com/marcoscgdev/Licenser/blob/master/LICENSE"));
        // Counting by split works because the message ends with text after its last link, and
        // split drops only trailing empty pieces. So 14 links give 15 pieces; the same holds for
        // the 3 MIT entries.
        assertEquals(14, message.split("https://").length - 1); // each library once
        assertEquals(3, message.split("MIT License").length - 1);

        // The dialog cannot be cancelled: Back leaves it showing and the activity open, and only
        // the positive button finishes the activity.
        assertFalse(shadow.isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(licenses.isFinishing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(licenses.isFinishing());
    }
}
