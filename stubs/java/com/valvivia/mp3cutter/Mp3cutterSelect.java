package com.valvivia.mp3cutter;

import com.toolstandin.ToolScreen;

/** Stands in for the Mp3 Cutter module's screen, which is not in this source. */
public class Mp3cutterSelect extends ToolScreen {
    public Mp3cutterSelect() { super("Mp3 Cutter"); }
}
