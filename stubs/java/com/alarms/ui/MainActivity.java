package com.alarms.ui;

import com.toolstandin.ToolScreen;

/** Stands in for the Alarms module's screen, which is not in this source. */
public class MainActivity extends ToolScreen {
    public MainActivity() { super("Alarms"); }
}
