package com.Visualize.rockvisualizer.sample;

import com.toolstandin.ToolScreen;

/** Stands in for the Rock Visualizer module's screen, which is not in this source. */
public class MainActivity extends ToolScreen {
    public MainActivity() { super("Rock Visualizer"); }
}
