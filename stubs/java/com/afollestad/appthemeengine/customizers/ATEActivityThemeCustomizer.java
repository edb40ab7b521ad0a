package com.afollestad.appthemeengine.customizers;

/** Stand-in for app-theme-engine's customizer: the activity names its own theme. */
public interface ATEActivityThemeCustomizer {

    int getActivityTheme();
}
