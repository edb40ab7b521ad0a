package com.soundcontrol;

import com.toolstandin.ToolScreen;

/** Stands in for the Sound Control module's screen, which is not in this source. */
public class MainActivity extends ToolScreen {
    public MainActivity() { super("Sound Control"); }
}
