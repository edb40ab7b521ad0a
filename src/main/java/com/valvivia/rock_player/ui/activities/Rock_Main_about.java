/*
 * Fills two text views from the package manager's entry for this app, and falls back to the
 * app_name string when that lookup fails. It then wires the Licenses button to ActivityLauncher.
 * It extends the plain Activity, so the colours BaseActivity applies to the action bar and status
 * bar are not set here.
 */
package com.valvivia.rock_player.ui.activities;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.misc.utils.ActivityLauncher;

/**
 * About screen: the app's name and version from its package info, and a Licenses button that
 * opens MainActivity_license.
 */
public class Rock_Main_about extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rock_main_about);

        try {
            // Flags 0 asks only for the basic package info; versionName is put into the
            // about_version format string.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.about_name)).setText(info.applicationInfo.loadLabel(getPackageManager()));
            ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            ((TextView) findViewById(R.id.about_name)).setText(R.string.app_name);
        }

        findViewById(R.id.about_licenses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.launch(Rock_Main_about.this, MainActivity_license.class);
            }
        });
    }
}
