package com.musicDb;

import com.toolstandin.ToolScreen;

/** Stands in for the Music Database module's screen, which is not in this source. */
public class MainActivity extends ToolScreen {
    public MainActivity() { super("Music Database"); }
}
