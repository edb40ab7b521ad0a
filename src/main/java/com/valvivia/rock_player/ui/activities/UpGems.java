/*
 * Maps list rows to screens through one array. The row labels are made from the array's length, so
 * row i opens SCREENS[i], and adding or reordering classes keeps labels and targets in step.
 */
package com.valvivia.rock_player.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the fifteen lyrics screens; a tap opens one.
 */
public class UpGems extends Activity {

    /**
     * Labels follow position, not class names: the first entry, Lyrics_five, is shown as "Lyrics
     * 1".
     */
    static final Class<?>[] SCREENS = {
            Lyrics_five.class, Lyrics_six.class, Lyrics_seven.class, Lyrics_eight.class,
            Lyrics_nine.class, Lyrics_ten.class, Lyrics_eleven.class, Lyrics_twelve.class,
            Lyrics_thirteen.class, Lyrics_fourteen.class, Lyrics_fifteen.class, Lyrics_sixteen.class,
            Lyrics_seventeen.class, Lyrics_eighteen.class, Lyrics_nineteen.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Rock Music Lyrics");

        List<String> names = new ArrayList<String>();
        for (int i = 0; i < SCREENS.length; i++) {
            // Labels count from 1: position 0 reads "Lyrics 1", and position 14 reads "Lyrics 15".
            names.add("Lyrics " + (i + 1));
        }

        // The list is built in code and set as the whole content view, so no layout file is used.
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(UpGems.this, SCREENS[position]));
            }
        });
        setContentView(list);
    }
}
