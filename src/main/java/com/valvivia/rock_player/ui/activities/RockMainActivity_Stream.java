/*
 * The adapter wraps the songs list itself, so loadCatalog refills that list and notifies the
 * adapter. Each load reads the address from settings, then fetches and parses JSON on a background
 * thread and posts the result to the UI thread, where only the newest load may touch songs.
 */
package com.valvivia.rock_player.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valvivia.musicmp3_player.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * "Streaming": lists the songs of the catalog at the "catalog_url" setting (default
 * R.string.catalog_url_default); a tap plays the list from that song in PlayerActivity_stream.
 * RockMainActivity adds a search field and loads through the same loadCatalog.
 */
public class RockMainActivity_Stream extends RockBaseActivity {

    /**
     * The adapter holds this same list object, so it must be changed in place and not reassigned.
     */
    ArrayList<DownloadedItem> songs = new ArrayList<DownloadedItem>();
    ArrayAdapter<DownloadedItem> adapter;
    TextView message;

    /** Counts loads, so only the answer to the latest one is shown. */
    int loads = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catalog_list);
        setTitle("Streaming");
        message = findViewById(R.id.message);

        // text1 gets the title and text2 the artist; getView replaces the toString text that the
        // base adapter put in text1.
        adapter = new ArrayAdapter<DownloadedItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1, songs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getArtist());
                return row;
            }
        };
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(RockMainActivity_Stream.this, PlayerActivity_stream.class).putExtra("alldata", songs).putExtra("pos", position));
            }
        });

        // Starts with the empty query, so the screen opens on the unfiltered list.
        loadCatalog("");
    }

    /** Loads the songs matching the words of query (all for "") off the main thread and lists them. */
    void loadCatalog(final String query) {
        // A number is taken before the thread starts, so a slow earlier reply can be dropped: two
        // searches get loads 2 and 3, and if 2 answers after 3, its check load != loads is true
        // and it returns.
        final int load = ++loads;
        // Read on each call, so a changed setting takes effect on the next search without
        // reopening the screen.
        final String address = PreferenceManager.getDefaultSharedPreferences(this).getString("catalog_url", getString(R.string.catalog_url_default));
        message.setText("Loading...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<DownloadedItem> found = null;
                try {
                    // The query is encoded in UTF-8, so "hard rock" goes out as q=hard+rock; any
                    // failure, from the network to the JSON, leaves found null.
                    found = fetch(address + "?q=" + URLEncoder.encode(query, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ArrayList<DownloadedItem> result = found;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A newer load has started since this one, and its result will fill the
                        // list instead.
                        if (load != loads) {
                            return;
                        }
                        songs.clear();
                        // A failed load empties the list instead of keeping stale rows, and names
                        // the address it tried.
                        if (result == null) {
                            message.setText("Could not load the catalog from " + address);
                        } else {
                            songs.addAll(result);
                            message.setText(songs.isEmpty() ? "No songs found" : songs.size() + " songs");
                        }
                        // Needed after every change to songs, including the clear on failure, so
                        // the ListView does not show rows that are gone.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /** Reads the JSON list [{"title":..,"artist":..,"url":..}] at address. */
    static ArrayList<DownloadedItem> fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            InputStream input = connection.getInputStream();
            byte[] data = new byte[8192];
            int count;
            // The whole body is buffered before parsing, because JSONArray needs the complete
            // text.
            while ((count = input.read(data)) != -1) {
                body.write(data, 0, count);
            }
            input.close();
        } finally {
            // Runs even when reading throws, so the connection is let go before the exception
            // reaches loadCatalog.
            connection.disconnect();
        }
        JSONArray list = new JSONArray(body.toString("UTF-8"));
        ArrayList<DownloadedItem> items = new ArrayList<DownloadedItem>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject song = list.getJSONObject(i);
            DownloadedItem item = new DownloadedItem();
            // title and url are required: getString throws on a missing key and fails the whole
            // load, while a missing artist becomes an empty string through optString.
            item.setTitle(song.getString("title"));
            item.setArtist(song.optString("artist"));
            item.setUrl(song.getString("url"));
            items.add(item);
        }
        return items;
    }
}
