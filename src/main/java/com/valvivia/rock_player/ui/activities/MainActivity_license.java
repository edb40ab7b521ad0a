/*
 * Shows the app's open-source license list as a dialog and closes itself once the user accepts it.
 * onCreate sets no layout of its own; it builds a Licenser dialog with a title, a divider caption
 * and one entry per library, each pairing a display name, a license URL and a Type of APACHE_2 or
 * MIT, then shows it. The OK button's listener calls finish, which is how the activity ends.
 */
package com.valvivia.rock_player.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.licenser.dialog.License;
import com.licenser.dialog.Licenser;
import com.licenser.dialog.Type;

public class MainActivity_license extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is built and shown in one chain with dismissal turned off, so the positive
        // button is the exit path this code provides. Entries are added in the order written;
        // another library needs one more addLicense call with its Type.
        new Licenser(this)
                .setTitle("Licenses")
                .setDismissable(false)
                .setDivider("Library Files:")
                .addLicense(new License("Library-android-autofittextview", "https://github.com/grantland/android-autofittextview/blob/master/LICENSE.txt", Type.APACHE_2))
                .addLicense(new License("Library-AppIntro", "https://github.com/apl-devs/AppIntro/blob/master/LICENSE", Type.APACHE_2))
                .addLicense(new License("Library-Glide", "https://github.com/bumptech/glide/blob/master/LICENSE", Type.APACHE_2))
                .addLicense(new License("Library-Glide-transformation", "https://github.com/wasabeef/glide-transformations/blob/master/LICENSE", Type.APACHE_2))
                .addLicense(new License("Library-WheelView-Android", "https://github.com/lantouzi/WheelView-Android/blob/master/LICENSE", Type.APACHE_2))
                .addLicense(new License("Library-Calligraphy", "https://github.com/chrisjenx/Calligraphy/blob/master/LICENSE", Type.APACHE_2))
                .addLicense(new License("Library-android-verticalseekbar", "https://github.com/h6ah4i/android-verticalseekbar/blob/master/LICENSE", Type.APACHE_2))
                .addLicense(new License("Library-MaterialShowcaseView", "https://github.com/deano2390/MaterialShowcaseView/blob/master/LICENSE", Type.APACHE_2))
                .addLicense(new License("Library-android-checkout", "https://github.com/serso/android-checkout/blob/master/LICENSE.txt", Type.APACHE_2))
                .addLicense(new License("Library-Fast-Android-Networking", "https://github.com/amitshekhariitbhu/Fast-Android-Networking/blob/master/LICENSE", Type.APACHE_2))
                .addLicense(new License("Library-android-audio-visualizer", "https://github.com/GautamChibde/android-audio-visualizer/blob/master/LICENSE", Type.APACHE_2))
                .addLicense(new License("Library-afollestad/material-dialogs", "https://github.com/afollestad/material-dialogs/blob/master/LICENSE.txt", Type.MIT))
                .addLicense(new License("Library-FloatingActionButton", "https://github.com/makovkastar/FloatingActionButton/blob/master/LICENSE.MD", Type.MIT))
                .addLicense(new License("Library-License", "https://github.com/marcoscgdev/Licenser/blob/master/LICENSE", Type.MIT))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing here returns the user to the previous screen; without it, the
                        // activity would stay on screen with no content once the dialog closes,
                        // since no layout was set.
                        finish();
                    }
                })
                .show();
    }
}
