package com.valvivia.rock_player.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valvivia.musicmp3_player.R;

/** "Get Music": the Streaming list, narrowed to the songs whose title or artist holds the typed words. */
public class RockMainActivity extends RockMainActivity_Stream {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Get Music");
        findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCatalog(((EditText) findViewById(R.id.search)).getText().toString().trim());
            }
        });
    }
}
