package com.ringtone.picker;

import android.net.Uri;

/** SKELETON */
public interface RingtonePickerListener {
    void onRingtoneSelected(String ringtoneTitle, Uri ringtoneUri);
}
