package com.Visualize.rockvisualizer.sample;

import com.toolstandin.ToolScreen;

/** Stands in for the Love Visualizer module's screen, which is not in this source. */
public class MainActivity_love extends ToolScreen {
    public MainActivity_love() { super("Love Visualizer"); }
}
