package com.ringtone.picker.dialog;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.ringtone.picker.RingtonePickerListener;

/** SKELETON */
public class RingtonePickerBuilder {
    public RingtonePickerBuilder(Context context, FragmentManager fragmentManager) {}
    public RingtonePickerBuilder setTitle(String title) { return this; }
    public RingtonePickerBuilder addRingtoneType(int type) { return this; }
    public RingtonePickerBuilder setPositiveButtonText(String text) { return this; }
    public RingtonePickerBuilder setCancelButtonText(String text) { return this; }
    public RingtonePickerBuilder setPlaySample(boolean play) { return this; }
    public RingtonePickerBuilder setListener(RingtonePickerListener listener) { return this; }
    public RingtonePickerBuilder setCurrentRingtoneUri(Uri uri) { return this; }
    public void show() {}
}
