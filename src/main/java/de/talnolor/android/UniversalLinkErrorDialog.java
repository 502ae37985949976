/*
 * Runnable that shows an alert built from the error caption and the universal-link
 * version-mismatch message, with a single OK button.
 */
package de.talnolor.android;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

public final class UniversalLinkErrorDialog implements Runnable {
    public final Activity activity;

    public UniversalLinkErrorDialog(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        // Building and showing the dialog needs the activity's UI thread; the null OK listener
        // means the button just dismisses it.
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.haf_error_caption)).setMessage(activity.getString(R.string.haf_universal_link_version_mismatch)).setPositiveButton(activity.getString(R.string.haf_ok), null).create().show();
    }
}
