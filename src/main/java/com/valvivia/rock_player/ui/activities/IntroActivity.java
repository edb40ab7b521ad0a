/*
 * Shows four intro slides through the AppIntro library, with fade transitions, vibration and the
 * progress button enabled. Skip, done and the getStarted click all lead to MainActivity.
 */
package com.valvivia.rock_player.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.paolorotolo.appintro.AppIntro;
import com.valvivia.rock_player.ui.fragments.intro.IntroSlideFour;
import com.valvivia.rock_player.ui.fragments.intro.IntroSlideOne;
import com.valvivia.rock_player.ui.fragments.intro.IntroSlideThree;
import com.valvivia.rock_player.ui.fragments.intro.IntroSlideTwo;

public class IntroActivity extends AppIntro {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addSlide(new IntroSlideOne());
        addSlide(new IntroSlideTwo());
        addSlide(new IntroSlideThree());
        addSlide(new IntroSlideFour());

        setProgressButtonEnabled(true);
        setVibrate(true);
        setVibrateIntensity(30);
        setFadeAnimation();
    }

    /**
     * Starts MainActivity without finishing this activity, so the intro stays on the back stack
     * below it.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSkipPressed() {
       openMainActivity();
    }

    @Override
    public void onDonePressed() {
       openMainActivity();
    }

    /**
     * Public and taking a View, so a layout can bind it through android:onClick.
     */
    public void getStarted(View v){
        openMainActivity();
    }
}
