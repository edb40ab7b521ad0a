package com.valvivia.rock_player.ui.activities;

import android.os.Environment;

/**
 * Where PlayerActivity_stream.startDownload saves songs, and so where DownloadedFiles looks. A folder
 * inside Music, since DownloadManager takes only the standard public folders from Android 10 on.
 */
public class StoragePaths {

    public static String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/mpdFree";
}
