package com.licenser.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Licenser library's dialog builder (com.licenser.dialog.Licenser), which is not
 * served to this build. show() opens an AlertDialog with the title, the divider label and then each
 * license's name, type and address in the order added, and the positive button. It can be
 * cancelled (Back, outside touch) only when set dismissable.
 */
public class Licenser {

    private final Context context;
    private final List<License> licenses = new ArrayList<>();
    private CharSequence title;
    private boolean dismissable = true;
    private String divider = "";
    private int positiveText = android.R.string.ok;
    private DialogInterface.OnClickListener positiveListener;

    public Licenser(Context context) {
        this.context = context;
    }

    public Licenser setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Licenser setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
        return this;
    }

    public Licenser setDivider(String divider) {
        this.divider = divider;
        return this;
    }

    public Licenser addLicense(License license) {
        licenses.add(license);
        return this;
    }

    public Licenser setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public void show() {
        StringBuilder message = new StringBuilder(divider);
        for (License license : licenses) {
            message.append("\n\n").append(license.name)
                    .append("\n").append(license.type.label)
                    .append("\n").append(license.url);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(dismissable)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }
}
