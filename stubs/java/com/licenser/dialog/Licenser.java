package com.licenser.dialog;

import android.content.Context;
import android.content.DialogInterface;

/** SKELETON */
public class Licenser {
    public Licenser(Context context) {}
    public Licenser setTitle(CharSequence title) { return this; }
    public Licenser setDismissable(boolean dismissable) { return this; }
    public Licenser setDivider(String divider) { return this; }
    public Licenser addLicense(License license) { return this; }
    public Licenser setPositiveButton(int text, DialogInterface.OnClickListener listener) { return this; }
    public void show() {}
}
