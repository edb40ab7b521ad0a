package com.valvivia.rock_player.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valvivia.musicmp3_player.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Home: the audio files of the device's Music folder; a tap opens PlayingActivity with the whole
 * list as "alldata" and the tapped index as "pos". With none, the empty view says so. Without
 * storage access it asks for it, and lists the folder once it is granted.
 */
public class MainActivity extends RockBaseActivity {

    ArrayList<DownloadedItem> songs = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView listView = findViewById(R.id.song_list);
        listView.setEmptyView(findViewById(R.id.no_songs));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadSongs();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, PlayingActivity.class)
                        .putExtra("alldata", songs).putExtra("pos", position));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadSongs();
        }
    }

    /** The plain audio files directly inside the Music folder; nothing when it is missing. */
    private void loadSongs() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase(Locale.US).matches(".*\\.(mp3|m4a|aac|ogg|wav|flac)")) {
                DownloadedItem item = new DownloadedItem();
                item.setPath(file.getAbsolutePath());
                item.setTitle(file.getName());
                item.setFileName(file.getName());
                songs.add(item);
                adapter.add(item.getTitle());
            }
        }
    }
}
