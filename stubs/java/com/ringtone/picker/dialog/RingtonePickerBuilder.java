/*
 * show() collects titles and Uris of every added type, in order, into two parallel lists, so one
 * row index picks both. The fragment manager argument is not kept, and the dialog is a plain
 * AlertDialog. When the current Uri is not listed, indexOf gives -1, so no row starts checked and
 * the positive button does nothing until a row is tapped.
 */
package com.ringtone.picker.dialog;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;

import com.ringtone.picker.RingtonePickerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the ringtone picker library's dialog builder (not served). A single-choice dialog
 * lists the sounds of the added types (RingtoneManager's 1 ringtone, 2 notification, 4 alarm, and
 * 3746 for the music on the device), with the current one checked; a pick plays a sample when
 * asked, and the positive button hands the chosen title and Uri to the listener.
 */
public class RingtonePickerBuilder {

    private static final int TYPE_MUSIC = 3746;

    private final Context context;
    private final List<Integer> types = new ArrayList<Integer>();
    private String title;
    private String positiveText;
    private String cancelText;
    private boolean playSample;
    private RingtonePickerListener listener;
    private Uri currentUri;
    private Ringtone sample;

    public RingtonePickerBuilder(Context context, FragmentManager fragmentManager) {
        this.context = context;
    }

    public RingtonePickerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public RingtonePickerBuilder addRingtoneType(int type) {
        types.add(type);
        return this;
    }

    public RingtonePickerBuilder setPositiveButtonText(String text) {
        positiveText = text;
        return this;
    }

    public RingtonePickerBuilder setCancelButtonText(String text) {
        cancelText = text;
        return this;
    }

    public RingtonePickerBuilder setPlaySample(boolean play) {
        playSample = play;
        return this;
    }

    public RingtonePickerBuilder setListener(RingtonePickerListener listener) {
        this.listener = listener;
        return this;
    }

    public RingtonePickerBuilder setCurrentRingtoneUri(Uri uri) {
        currentUri = uri;
        return this;
    }

    public void show() {
        final List<String> titles = new ArrayList<String>();
        final List<Uri> uris = new ArrayList<Uri>();
        for (int type : types) {
            if (type == TYPE_MUSIC) {
                Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE},
                        MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
                if (cursor == null) {
                    continue;
                }
                while (cursor.moveToNext()) {
                    titles.add(cursor.getString(1));
                    uris.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                }
                cursor.close();
            } else {
                RingtoneManager manager = new RingtoneManager(context);
                manager.setType(type);
                Cursor cursor = manager.getCursor();
                while (cursor.moveToNext()) {
                    titles.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
                    uris.add(manager.getRingtoneUri(cursor.getPosition()));
                }
                cursor.close();
            }
        }

        final int[] chosen = {uris.indexOf(currentUri)};
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(titles.toArray(new String[0]), chosen[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = which;
                        if (playSample) {
                            stopSample();
                            sample = RingtoneManager.getRingtone(context, uris.get(which));
                            if (sample != null) {
                                sample.play();
                            }
                        }
                    }
                })
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (chosen[0] >= 0 && listener != null) {
                            listener.onRingtoneSelected(titles.get(chosen[0]), uris.get(chosen[0]));
                        }
                    }
                })
                .setNegativeButton(cancelText, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        stopSample();
                    }
                })
                .show();
    }

    private void stopSample() {
        if (sample != null) {
            sample.stop();
            sample = null;
        }
    }
}
