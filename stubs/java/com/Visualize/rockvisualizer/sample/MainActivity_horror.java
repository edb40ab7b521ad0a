package com.Visualize.rockvisualizer.sample;

import com.toolstandin.ToolScreen;

/** Stands in for the Horror Visualizer module's screen, which is not in this source. */
public class MainActivity_horror extends ToolScreen {
    public MainActivity_horror() { super("Horror Visualizer"); }
}
