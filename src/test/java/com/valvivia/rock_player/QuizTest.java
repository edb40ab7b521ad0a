/*
 * Drives the quiz end to end. submit opens it through the home screen's menu, clicks choices,
 * types answers, submits and returns the result dialog. The quiz field is set by submit and then
 * read by type and by each test, so submit must run first. The two tests differ only in two
 * answers, and they check the score text and what each dialog button does.
 */
package com.valvivia.rock_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.ui.activities.RockBaseActivity;
import com.valvivia.rock_player.ui.activities.Rock_quiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Null until submit runs.
     */
    private Rock_quiz quiz;

    /** Opens the quiz from the menu of a RockBaseActivity screen, fills it in and submits it. */
    private Dialog submit(boolean allRight) {
        Activity home = Robolectric.buildActivity(RockBaseActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_quiz);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Rock_quiz.class.getName(), intent.getComponent().getClassName());
        // Reusing the intent the menu started builds the quiz exactly as the app would open it.
        quiz = Robolectric.buildActivity(Rock_quiz.class, intent).setup().get();

        // Questions 3 and 7 receive two clicks each, so they take more than one ticked choice.
        int[] clicks = {R.id.question1_choice3, R.id.question3_choice1, R.id.question3_choice3, R.id.question5_choice2,
                R.id.question7_choice3, R.id.question7_choice4, R.id.question9_choice2};
        for (int id : clicks) {
            quiz.findViewById(id).performClick();
        }
        type(R.id.question2_answer, "Dire Straits");
        type(R.id.question4_answer, "breakfast in america");
        type(R.id.question6_answer, "Come Dance");
        type(R.id.question8_answer, "Sting");
        // In the wrong run this drops the apostrophe and the click below ticks one box too many on
        // question 3, losing two questions: 10 − 2 = 8, as the second test expects.
        type(R.id.question10_answer, allRight ? "Goat's Head Soup" : "Goats Head Soup");
        if (!allRight) {
            quiz.findViewById(R.id.question3_choice2).performClick(); // an extra box loses the question
        }
        quiz.findViewById(R.id.quiz_submit).performClick();
        // Lets the result dialog, shown after the submit click, appear.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void type(int id, String text) {
        ((EditText) quiz.findViewById(id)).setText(text);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void allRightAnswersScoreTenAndLaterClosesTheQuiz() {
        Dialog dialog = submit(true);
        assertEquals("Perfect! You scored 10 out of 10", text(dialog, R.id.dialog_info));
        assertEquals("Later", text(dialog, R.id.dialog_later));

        dialog.findViewById(R.id.dialog_later).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // On a perfect score, Later also finishes the quiz; after a lower score it only closes the
        // dialog, as the second test checks.
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void wrongAnswersScoreLessTryAgainKeepsTheQuizAndRateNowOpensTheStore() {
        Dialog dialog = submit(false);
        assertEquals("Try again! You scored 8 out of 10", text(dialog, R.id.dialog_info));

        dialog.findViewById(R.id.dialog_ratenow).performClick();
        // Rate now starts a store intent from the quiz without closing the dialog, which is why
        // Later can be clicked afterwards.
        Intent store = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.valvivia.musicmp3_player", store.getDataString());

        dialog.findViewById(R.id.dialog_later).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(quiz.isFinishing());
    }
}
