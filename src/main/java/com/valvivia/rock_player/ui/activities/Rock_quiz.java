/*
 * Runs a ten-question quiz and scores it. onCreate only starts an interstitial load, hides the
 * keyboard and sets the layout. submitAnswers has the shape of a layout click handler: it looks up
 * every answer widget by id, adds one point for each correct answer and passes the total to
 * showResultDialog. That dialog's first button uses the same ad gate as the menu, so closing the
 * dialog and optionally finishing wait for the ad to close; its second button opens the store page
 * for this package. The options menu is the shared extra menu with this screen's own entry hidden.
 */
package com.valvivia.rock_player.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvivia.mp3cutter.Mp3cutterSelect;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.misc.utils.ActivityLauncher;
import com.valvivia.rock_player.misc.utils.AppPrefs;
import com.valvivia.rock_player.misc.utils.SleepTimer;

public class Rock_quiz extends Activity {

    /**
     * Log tag used by submitAnswers.
     */
    private static final String TAG = "Rock_quiz";

    // Question #1
    RadioButton question1Choice3;

    // Question #2
    EditText question2Answer;

    // Question #3
    CheckBox question3Choice1, question3Choice2, question3Choice3, question3Choice4;

    // Question #4
    EditText question4Answer;

    // Question #5
    RadioButton question5Choice2;

    // Question #6
    EditText question6Answer;

    // Question #7
    CheckBox question7Choice1, question7Choice2, question7Choice3, question7Choice4;

    // Question #8
    EditText question8Answer;

    // Question #9
    RadioButton question9Choice2;

    // Question #10
    EditText question10Answer;
    /**
     * Shared by the result dialog and the menu handlers. Each time an ad is shown, a fresh load is
     * requested for the next gated action.
     */
    public AdManager adManager;






    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Ad loading starts before the layout is set, giving it the whole answering time to
        // finish.
        adManager = new AdManager();
        adManager.loadInterstitial(this);
        setTitle("Rock Music Quiz");


        // Hide keyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);







        // Widgets are not looked up here. The question fields stay null until submitAnswers
        // assigns them on each submit.
        setContentView(R.layout.quiz);
    }




    /**
     * The score starts at zero and each of the ten questions adds at most one point, so the total
     * ranges from 0 to 10.
     */
    public void submitAnswers(View view) {


        // Logs the question 3 third-checkbox view at error level; this prints the view's toString,
        // not whether it is checked.
        Log.e(TAG, " " + findViewById(R.id.question3_choice3) );

        // Keep track of the score
        int score = 0;

        // Question #1
        question1Choice3 = findViewById(R.id.question1_choice3);
        // Question 1 counts only when its third choice is checked; the other choices are never
        // read.
        Boolean q1Choice3Checked = question1Choice3.isChecked();
        if (q1Choice3Checked) {
            score = score + 1;
        }

        // Question #2
        question2Answer = findViewById(R.id.question2_answer);
        String q2Txt = question2Answer.getText().toString();
        q2Txt = q2Txt.toLowerCase();
        // Matching ignores case but not extra characters, so an answer typed with a leading or
        // trailing space scores nothing.
        if (q2Txt.equalsIgnoreCase("Dire Straits")
                ) {
            score = score + 1;
        }

        // Question #3
        question3Choice1 = findViewById(R.id.question3_choice1);
        question3Choice2 = findViewById(R.id.question3_choice2);
        question3Choice3 = findViewById(R.id.question3_choice3);
        question3Choice4 = findViewById(R.id.question3_choice4);

        Boolean c1 = question3Choice1.isChecked();
        Boolean c2 = question3Choice2.isChecked();
        Boolean c3 = question3Choice3.isChecked();
        Boolean c4 = question3Choice4.isChecked();

        // Question 3 needs an exact pattern: first and third boxes checked, second and fourth
        // clear. Checking all four boxes scores zero.
        if (c1 && !c2 && c3 && !c4) {
            score = score + 1;
        }

        // Question #4
        question4Answer = findViewById(R.id.question4_answer);
        String q4Txt = question4Answer.getText().toString();
        q4Txt = q4Txt.toLowerCase();
        if (q4Txt.equalsIgnoreCase("Breakfast In America")
                ) {
            score = score + 1;
        }

        // Question #5
        question5Choice2 = findViewById(R.id.question5_choice2);
        Boolean q5Choice2Checked = question5Choice2.isChecked();
        if (q5Choice2Checked) {
            score = score + 1;
        }

        // Question #6
        question6Answer = findViewById(R.id.question6_answer);
        String q6Txt = question6Answer.getText().toString();
        q6Txt = q6Txt.toLowerCase();
        // Two answers are accepted, the full title or its short form, each compared ignoring case.
        if (q6Txt.equalsIgnoreCase("Come Dance With Me")
                || q6Txt.equalsIgnoreCase("Come Dance")
                ) {
            score = score + 1;
        }

        // Question #7
        question7Choice1 = findViewById(R.id.question7_choice1);
        question7Choice2 = findViewById(R.id.question7_choice2);
        question7Choice3 = findViewById(R.id.question7_choice3);
        question7Choice4 = findViewById(R.id.question7_choice4);

        Boolean c7_1 = question7Choice1.isChecked();
        Boolean c7_2 = question7Choice2.isChecked();
        Boolean c7_3 = question7Choice3.isChecked();
        Boolean c7_4 = question7Choice4.isChecked();

        // The reverse of question 3's pattern: only the third and fourth boxes may be checked, and
        // both must be.
        if (!c7_1 && !c7_2 && c7_3 && c7_4) {
            score = score + 1;
        }

        // Question #8
        question8Answer = findViewById(R.id.question8_answer);
        String q8Txt = question8Answer.getText().toString();
        q8Txt = q8Txt.toLowerCase();
        // A one-word answer, still compared character for character apart from case.
        if (q8Txt.equalsIgnoreCase("Sting")
                ) {
            score = score + 1;
        }

        // Question #9
        question9Choice2 = findViewById(R.id.question9_choice2);
        // Like question 1, but the second choice is the one that scores.
        Boolean q9Choice2Checked = question9Choice2.isChecked();
        if (q9Choice2Checked) {
            score = score + 1;
        }

        // Question #10
        question10Answer = findViewById(R.id.question10_answer);
        String q10Txt = question10Answer.getText().toString();
        q10Txt = q10Txt.toLowerCase();
        // The apostrophe is compared like any other character, so the typed character must be
        // exactly the one in this string.
        if (q10Txt.equalsIgnoreCase("Goat's Head Soup")
                ) {
            score = score + 1;
        }

        // Display a message based on the user's score
        if (score == 10) {
            String title = "Perfect! You scored 10 out of 10";
            String laterBtnText = "Later";
            String rateNowBtnText = "Rate Now";
            boolean finishOnLaterClick = true;
            showResultDialog(title, laterBtnText, rateNowBtnText, finishOnLaterClick);
        } else {
            String title = "Try again! You scored " + score + " out of 10";
            String laterBtnText = "Try again";
            String rateNowBtnText = "Rate Now";
            boolean finishOnLaterClick = false;
            showResultDialog(title, laterBtnText, rateNowBtnText, finishOnLaterClick);
        }
    }








    /**
     * Builds a new dialog on every call and shows it before filling in its texts.
     * finishOnLaterClick decides whether the first button also ends this activity.
     */
    public void showResultDialog(String title, String laterBtnText, String rateNowBtnText, final boolean finishOnLaterClick) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogue_quiz);
        // The window title comes from a string resource, while the title argument is placed in the
        // body text view.
        dialog.setTitle(R.string.dialog_title2);
        dialog.show(); // show quiz result dialog

        TextView infoDialogTextView = dialog.findViewById(R.id.dialog_info);
        infoDialogTextView.setText(title);
        TextView laterDialogButton = dialog.findViewById(R.id.dialog_later);
        laterDialogButton.setText(laterBtnText);
        TextView ratenowDialogButton = dialog.findViewById(R.id.dialog_ratenow);
        ratenowDialogButton.setText(rateNowBtnText);

        // With an ad ready, both closing the dialog and the optional finish wait in onAdClosed;
        // without one, they happen immediately.
        laterDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_quiz.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            dialog.cancel();

                            if (finishOnLaterClick)
                                Rock_quiz.this.finish();

                        }
                    });
                } else {

                    dialog.cancel();

                    if (finishOnLaterClick)
                        Rock_quiz.this.finish();

                }
            }
        });

        // Looks up the same view again by the same id, so the listener lands on the button whose
        // text was set above.
        ratenowDialogButton = dialog.findViewById(R.id.dialog_ratenow);
        ratenowDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market link is built from this app's own package name. Without an app that
                // can open it, the caught exception leaves the dialog open and unchanged.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    // No store app: the button does nothing.
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_extra, menu);
        // Hides the quiz entry so the menu does not offer this screen; as with any findItem, the
        // id must exist in menu_extra.
        MenuItem quizItem = menu.findItem(R.id.action_quiz);
        quizItem.setVisible(false);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // Same dispatch as the ringtone screen's menu, with this activity as the context. Every
        // case falls through to the superclass result.
        switch (item.getItemId())
        {


            case R.id.action_eq:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_quiz.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            ActivityLauncher.start(Rock_quiz.this, EqualizerActivity.class);
                        }
                    });
                } else {

                    ActivityLauncher.start(Rock_quiz.this, EqualizerActivity.class);

                }

                break;


            // Still handled even though it is hidden; if reached, it would start a fresh quiz on
            // top of this one.
            case R.id.action_quiz:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_quiz.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_quiz.this, Rock_quiz.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_quiz.this, Rock_quiz.class);
                    startActivity(intent);

                }
                break;


            case R.id.action_morering:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_quiz.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_quiz.this, Rock_mp3tone.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_quiz.this, Rock_mp3tone.class);
                    startActivity(intent);

                }
                break;


            case R.id.action_picker:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_quiz.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_quiz.this, Mp3_Cutter.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_quiz.this, Mp3_Cutter.class);
                    startActivity(intent);

                }
                break;

            case R.id.action_get_music:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_quiz.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_quiz.this, RockMainActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_quiz.this, RockMainActivity.class);
                    startActivity(intent);

                }
                break;

            case R.id.action_settings:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_quiz.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // Clears the return-to-player flag before settings opens, so back
                            // navigation from settings goes to the main screen.
                            AppPrefs.getInstance().setReturnToPlayer(false);
                            ActivityLauncher.start(Rock_quiz.this, SettingsActivity.class);
                        }
                    });
                } else {
                    AppPrefs.getInstance().setReturnToPlayer(false);
                    ActivityLauncher.start(Rock_quiz.this, SettingsActivity.class);

                }

                break;

            case R.id.action_lyrics:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_quiz.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_quiz.this, UpGems.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_quiz.this, UpGems.class);
                    startActivity(intent);

                }
                break;

            case R.id.about:
                ActivityLauncher.start(Rock_quiz.this, Rock_Main_about.class);


                break;

            case R.id.shares:

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "Hey check out Rock Mp3 Music Player app at: https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                i.setType("text/plain");
                startActivity(Intent.createChooser(i,getString(R.string.Shares) ));


                break;
            case R.id.rateus:
                ActivityLauncher.rateApp(Rock_quiz.this);

                break;

            case R.id.action_ringtone_cutter:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_quiz.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_quiz.this, Mp3cutterSelect.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_quiz.this, Mp3cutterSelect.class);
                    startActivity(intent);

                }
                break;
            case R.id.action_help:

                Intent email = new Intent(Intent.ACTION_VIEW);
                email.setData(Uri.parse("mailto:support@musicapp.example"));
                try {
                    startActivity(email);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto: the item does nothing.
                }


                break;
            case R.id.action_sleep_timer:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_quiz.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // The timer state is read when the ad closes, so the set or cancel
                            // dialog matches the state at that moment.
                            if (!SleepTimer.isActive) {
                                SleepTimer.showSetDialog(Rock_quiz.this);
                            }
                            else {
                                SleepTimer.showCancelDialog(Rock_quiz.this);
                            }
                        }
                    });
                } else {

                    if (!SleepTimer.isActive) {
                        SleepTimer.showSetDialog(Rock_quiz.this);
                    }
                    else {
                        SleepTimer.showCancelDialog(Rock_quiz.this);
                    }
                }
                break;


            case R.id.action_streaming:
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    adManager.loadInterstitial(Rock_quiz.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Rock_quiz.this, RockMainActivity_Stream.class);
                            startActivity(intent);
                        }
                    });
                } else {

                    Intent intent = new Intent(Rock_quiz.this, RockMainActivity_Stream.class);
                    startActivity(intent);

                }
                break;


        }
        // Reached after every case and for unlisted ids; the return value comes from Activity.
        return super.onOptionsItemSelected(item);
    }




}
