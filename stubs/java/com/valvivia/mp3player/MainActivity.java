package com.valvivia.mp3player;

import com.toolstandin.ToolScreen;

/** Stands in for the Mp3 Player module's screen, which is not in this source. */
public class MainActivity extends ToolScreen {
    public MainActivity() { super("Mp3 Player"); }
}
