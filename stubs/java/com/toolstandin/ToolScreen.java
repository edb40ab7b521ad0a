package com.toolstandin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Base of the stand-ins for the app's tool modules (visualizers, alarms, sound control, recorder,
 * music database, mp3 player, mp3 cutter), whose code is not in this source: a plain screen that
 * shows the tool's name as its title and text.
 */
public abstract class ToolScreen extends Activity {

    private final String name;

    protected ToolScreen(String name) {
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(name);
        TextView text = new TextView(this);
        text.setText(name);
        text.setTextSize(24);
        text.setPadding(32, 32, 32, 32);
        setContentView(text);
    }
}
