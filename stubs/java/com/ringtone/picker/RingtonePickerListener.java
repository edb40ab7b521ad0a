package com.ringtone.picker;

import android.net.Uri;

/** Stands in for the ringtone picker library's listener (not served): gets the sound chosen in the picker. */
public interface RingtonePickerListener {
    void onRingtoneSelected(String ringtoneTitle, Uri ringtoneUri);
}
