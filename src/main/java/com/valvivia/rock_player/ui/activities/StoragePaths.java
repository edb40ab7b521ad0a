package com.valvivia.rock_player.ui.activities;

import android.os.Environment;

/** Where PlayerActivity_stream.startDownload saves songs, and so where DownloadedFiles looks. */
public class StoragePaths {

    public static String downloadDir = Environment.getExternalStoragePublicDirectory("/mpdFree").getAbsolutePath();
}
