/*
 * Plays a list of streamed tracks passed in the launching intent, one track at a time, through the
 * shared StreamPlayer singleton. It also lets the user download the current track, move between
 * tracks and toggle repeat. The list and the index into it live in songs and position, and
 * loadCurrentTrack reads both to restart playback and refresh the title and artist. Six of the
 * buttons first show the inherited adManager's ad when one is loaded and put their action in the
 * ad's close callback; otherwise they act at once. The downloading flag is set and cleared only by
 * DownloadTask and blocks navigation while it is true, while startDownload hands the file to the
 * system DownloadManager.
 */
package com.valvivia.rock_player.ui.activities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvivia.musicmp3_player.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class PlayerActivity_stream extends RockBaseActivity {


    /**
     * Used as a download progress bar holding the 0 to 100 percentage from
     * DownloadTask.updateProgress; it is hidden when the screen opens for a track already on disk.
     */
    SeekBar downloadProgress;


    /**
     * Replaced in onCreate by the "alldata" intent extra, so this empty list only exists before
     * that; every access indexes it with position.
     */
    ArrayList<DownloadedItem> songs = new ArrayList<DownloadedItem>();

    /**
     * Index into songs of the loaded track; it starts from the "pos" extra, and the next and
     * previous buttons keep it between 0 and songs.size() - 1.
     */
    int position = 0;

    /**
     * Set true by DownloadTask.onPreExecute and false by its onCancelled. While it is true, the
     * ringtone, next, previous, downloaded-files and shuffle buttons only show a wait toast, and
     * the download button cancels downloadTask instead of starting a download.
     */
    boolean downloading = false;
    DownloadTask downloadTask = null;

    /**
     * Toggled by the repeat button, which sets the player's looping to it at once, and read by
     * the completion listener when a track ends.
     */
    boolean repeatEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it creates and preloads adManager, which every ad
        // branch below uses.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_screen_stream);

        downloadProgress = findViewById(R.id.dwn_progress);

        findViewById(R.id.ringtonebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloading) {
                    Toast.makeText(PlayerActivity_stream.this, "Download On Progress, Please Wait", Toast.LENGTH_SHORT).show();
                } else {
                    // With an ad loaded, the external link opens from onAdClosed instead of at
                    // once; loadAd straight after showAd requests the ad for the next tap.
                    if (adManager.isAdLoaded()) {
                        adManager.showAd();
                        adManager.loadAd(PlayerActivity_stream.this);
                        adManager.setAdCallback(new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {

                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.toneshub.com/?cid=CAMPAIGN_ID"));
                                startActivity(browserIntent);

                            }
                        });
                    } else {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.toneshub.com/?cid=CAMPAIGN_ID"));
                        startActivity(browserIntent);
                    }
                }
            }
        });
        try {
            // A failure to load or start the shake animation is logged and ignored, so the rest of
            // the screen still gets set up.
            findViewById(R.id.gift_ad).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shaake_anim));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.gift_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only shows an ad on demand; with none loaded, the user just gets a
                // toast.
                if (adManager.isAdLoaded()) {
                    adManager.showAd();
                    adManager.loadAd(PlayerActivity_stream.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "Not Available", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Both extras must be read before loadCurrentTrack, which indexes songs with position; a
        // missing "pos" falls back to the first track.
        position = getIntent().getIntExtra("pos", 0);
        songs = (ArrayList<DownloadedItem>) getIntent().getSerializableExtra("alldata");

        loadCurrentTrack();

        // When the caller says the track is already on disk, the progress bar is hidden and the
        // item is marked, so the download button answers "File Already Downloaded".
        if (getIntent().getBooleanExtra("dwn", false)) {
            downloadProgress.setVisibility(View.INVISIBLE);
            songs.get(position).downloaded = true;
        }


        findViewById(R.id.download_misc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickAnimation(v);
                // A tap during a download acts as cancel instead of starting a second one.
                if (downloading) {
                    downloadTask.cancel(true);
                    Toast.makeText(PlayerActivity_stream.this, "Downloading Canceled", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (songs.get(position).downloaded) {
                    Toast.makeText(PlayerActivity_stream.this, "File Already Downloaded", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (adManager.isAdLoaded()) {
                    adManager.showAd();
                    adManager.loadAd(PlayerActivity_stream.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            startDownload();
                            Toast.makeText(PlayerActivity_stream.this, "Downloading started...", Toast.LENGTH_SHORT).show();

                        }
                    });
                } else {
                    Toast.makeText(PlayerActivity_stream.this, "Downloading started...", Toast.LENGTH_SHORT).show();
                    startDownload();
                }
                // The item is marked before the download finishes, even while the ad is still
                // showing, so a second tap reports the file as already downloaded instead of
                // enqueuing it again.
                songs.get(position).downloaded = true;
            }
        });

        findViewById(R.id.back_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloading) {
                    Toast.makeText(PlayerActivity_stream.this, "Download On Progress, Please Wait", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (adManager.isAdLoaded()) {
                        adManager.showAd();
                        adManager.loadAd(PlayerActivity_stream.this);
                        adManager.setAdCallback(new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                // This stops at the last track: with 5 songs and position 4, the
                                // test 4 + 1 < 5 fails and nothing changes.
                                if (position + 1 < songs.size()) {
                                    position++;
                                    loadCurrentTrack();
                                }
                            }
                        });
                    } else {
                        if (position + 1 < songs.size()) {
                            position++;
                            loadCurrentTrack();
                        }
                    }
                }
                // Reached after both ad branches, but not after the download-in-progress return
                // above.
                playClickAnimation(v);
            }
        });

        findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloading) {
                    Toast.makeText(PlayerActivity_stream.this, "Download On Progress, Please Wait", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (adManager.isAdLoaded()) {
                        adManager.showAd();
                        adManager.loadAd(PlayerActivity_stream.this);
                        adManager.setAdCallback(new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                // This stops at the first track, so position never goes below 0.
                                if (position != 0) {
                                    position--;
                                    loadCurrentTrack();
                                }
                            }
                        });
                    } else {
                        if (position != 0) {
                            position--;
                            loadCurrentTrack();
                        }
                    }
                }
                playClickAnimation(v);
            }
        });
        findViewById(R.id.downloaded_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloading) {
                    Toast.makeText(PlayerActivity_stream.this, "Download On Progress, Please Wait", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (adManager.isAdLoaded()) {
                        adManager.showAd();
                        adManager.loadAd(PlayerActivity_stream.this);
                        adManager.setAdCallback(new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                openDownloadedFiles();

                            }
                        });
                    } else {
                        openDownloadedFiles();

                    }
                }
                playClickAnimation(v);
            }
        });

        findViewById(R.id.shuffle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloading) {
                    Toast.makeText(PlayerActivity_stream.this, "Download On Progress, Please Wait", Toast.LENGTH_SHORT).show();
                } else {
                    // Reloads the track at the same position, so playback restarts from its
                    // beginning while position stays unchanged.
                    loadCurrentTrack();
                }
            }
        });

        findViewById(R.id.repeat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a player there is nothing to loop, so the flag and the icon stay as they
                // are.
                if (StreamPlayer.getInstance() == null) {
                    return;
                }

                repeatEnabled = !repeatEnabled;

                ((ImageView) findViewById(R.id.repeat)).setImageResource(repeatEnabled ? R.drawable.repeat_on_pressed : R.drawable.repeat);

                // A looping player never reports completion, so the looping an earlier end set is
                // cleared here when repeat goes off.
                StreamPlayer.getInstance().getMediaPlayer().setLooping(repeatEnabled);

                // Installed on each tap, replacing any earlier listener. When a track ends, it
                // re-applies the current flag, then either starts the track again from the
                // beginning or stops the player.
                StreamPlayer.getInstance().getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        StreamPlayer.getInstance().getMediaPlayer().setLooping(repeatEnabled);
                        if (repeatEnabled){
                            StreamPlayer.getInstance().getMediaPlayer().start();

                        }
                        else {
                            StreamPlayer.getInstance().stop();

                        }
                    }
                });

                playClickAnimation(v);
            }
        });
    }

    /** Registered by the first download and unregistered when this screen is destroyed. */
    DownloadCompleteReceiver downloadReceiver;

    /**
     * Listens for the system DownloadManager's broadcasts, and its action check lets only the
     * download-complete action through.
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            }
        }
    }

    /**
     * Enqueues the current track with the system DownloadManager, which fetches it in the
     * background; this path never touches the downloading flag or DownloadTask.
     */
    public void startDownload() {

        File folder = new File(StoragePaths.downloadDir);
        // Creates StoragePaths.downloadDir together with any missing parent folders.
        if (!folder.exists()) {
            folder.mkdirs();
        }


        // The receiver is registered only once per screen and reused by later downloads, so
        // onDestroy has a single registration to undo.
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadCompleteReceiver();
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The URL and the title both come from songs at the current position, so the file
        // downloaded is the track on screen.
        String url = songs.get(position).getUrl();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Wi-Fi and mobile data are allowed but roaming is not, so on a roaming-only connection
        // the request waits. The file lands in the public Music folder under "mpdFree" as
        // <sanitized title>.mp3.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("Downloading")
                .setDescription(songs.get(position).getTitle())
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, "mpdFree/" + toFileName(songs.get(position).getTitle()) + ".mp3");

        downloadManager.enqueue(request);


    }

    /**
     * Loads songs.get(position) into the player and the labels; callers must keep position inside
     * the list.
     */
    private void loadCurrentTrack() {
        // Clears the previous track's download progress text and bar.
        downloadProgress.setProgress(0);
        ((TextView) findViewById(R.id.txt_progress)).setText("");
        // The previous stream is stopped before StreamPlayer.play starts the next one.
        if (StreamPlayer.getInstance() != null) {
            StreamPlayer.getInstance().stop();
        }
        StreamPlayer.play(this, findViewById(R.id.seeking), findViewById(R.id.play_pause), songs.get(position).getUrl(), findViewById(R.id.current_time), findViewById(R.id.total_time));
        ((TextView) findViewById(R.id.track_name)).setText(songs.get(position).getTitle());
        ((TextView) findViewById(R.id.artist_name)).setText(songs.get(position).getArtist());

        File f = new File(StoragePaths.downloadDir + File.separator + toFileName(songs.get(position).getTitle()) + ".mp3");
        if (f.exists()) {

        }


    }


    /**
     * Downloads a URL into StoragePaths.downloadDir on a background thread and reports progress as
     * a percentage. execute takes the URL as its first argument and the title as its second. The
     * activity field must be set before execute, because every callback reaches the screen through
     * it.
     */
    class DownloadTask extends AsyncTask<String, String, String> {

        PlayerActivity_stream activity;

        @Override
        protected void onPreExecute() {
            activity.downloading = true;
            ((TextView) activity.findViewById(R.id.txt_progress)).setText("Connecting to the server....");
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            activity.downloading = false;

            // Uses the current position, which still names the track being downloaded because
            // navigation is blocked while downloading is true. It deletes the file downloadFile
            // writes, then any copy with the "arc_" prefix for the same title.
            File f = new File(StoragePaths.downloadDir + File.separator + toFileName(activity.songs.get(activity.position).getTitle()) + ".mp3");
            if (f.exists()) {
                f.delete();
            }
            ((TextView) activity.findViewById(R.id.txt_progress)).setText("");

            f = new File(StoragePaths.downloadDir + File.separator + "arc_" + toFileName(activity.songs.get(activity.position).getTitle()) + ".mp3");
            if (f.exists()) {
                f.delete();
            }
        }

        @Override
        protected String doInBackground(String... f_url) {
            return downloadFile(f_url);

        }

        @Override
        protected void onProgressUpdate(String... values) {
            updateProgress(values);
        }

        /**
         * The target is <downloadDir>/<title>.mp3 built with toFileName, the same path that
         * onCancelled deletes.
         */
        protected String downloadFile(String... params) {
            String filename = StoragePaths.downloadDir + File.separator + toFileName(params[1]) + ".mp3";
            try {
                URL url = new URL(params[0]);
                // The content length from this connection is the divisor for the percentage, while
                // the bytes come from url.openStream(), which opens a second connection.
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lengthOfFile = connection.getContentLength();
                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                // Output stream
                OutputStream output = new FileOutputStream(filename);
                byte data[] = new byte[1024];
                // total is a long, so total * 100 cannot overflow on large files before the
                // division; the quotient is then cast back to int.
                long total = 0;
                int count = 0;
                while ((count = input.read(data)) != -1) {
                    // For a 4,000,000 byte file after 1,000,000 bytes have been read, the step
                    // below gives 100,000,000 / 4,000,000 and publishes "25".
                    total += count;
                    // publishing the progress....

                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure cancels the task, so AsyncTask calls onCancelled instead of
                // onPostExecute and the file gets deleted; the lines below still run.
                this.cancel(true);
            }

            activity.onFileDownloaded(filename);

            return filename;
        }

        /**
         * Runs on the UI thread through onProgressUpdate; the text and the bar both show the same
         * integer percentage.
         */
        protected void updateProgress(String... progress) {
            ((TextView) activity.findViewById(R.id.txt_progress)).setText("Downloaded : " + progress[0] + "%");
            activity.downloadProgress.setProgress(Integer.parseInt(progress[0]));
        }

    }


    public void openDownloadedFiles() {
        // Finishing first takes this screen off the back stack, so leaving the downloaded list
        // does not return here; onDestroy then stops the stream.
        finish();
        Intent intent = new Intent(getApplicationContext(), DownloadedFiles.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Playback stops with the screen, and the receiver that startDownload registered is
        // released so it does not outlive the activity.
        if (StreamPlayer.getInstance() != null) {
            StreamPlayer.getInstance().stop();
        }
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the stream instead of stopping it.
        if (StreamPlayer.getInstance() != null) {
            StreamPlayer.getInstance().pause();
        }
    }

    private void onFileDownloaded(String filename) {

    }

    /**
     * Keeps a title to a single path segment by turning both slash kinds into underscores, so
     * "Rock/Live" becomes "Rock_Live"; a null title becomes "null".
     */
    private static String toFileName(String title) {
        return String.valueOf(title).replace('/', '_').replace('\\', '_');
    }

    private void playClickAnimation(View view) {
        // The "anim_off" preference, which counts as false when unset, turns these click
        // animations off.
        if (PrefUtils.getBoolean(this, "anim_off", false)) return;
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.custom_click_effect));
    }
}
