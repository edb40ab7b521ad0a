package com.recordmusic.musicrecorder.activities;

import com.toolstandin.ToolScreen;

/** Stands in for the Music Recorder module's screen, which is not in this source. */
public class MainActivity extends ToolScreen {
    public MainActivity() { super("Music Recorder"); }
}
