/*
 * Stand-in for the Google Pay wallet API (play-services-wallet is not served). Payment is billing:
 * this stand-in is never ready to pay and loads no payment data.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
    }

    /**
     * Hands the task's outcome to the activity's onActivityResult under requestCode: its failure
     * status as RESULT_ERROR (the stand-in's tasks never succeed).
     */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, done -> {
            Exception e = done.getException();
            Status status = e instanceof ApiException ? new Status(((ApiException) e).getStatusCode()) : Status.RESULT_INTERNAL_ERROR;
            Intent result = new Intent().putExtra(EXTRA_STATUS, status);
            try {
                activity.createPendingResult(requestCode, new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                        .send(activity, RESULT_ERROR, result);
            } catch (PendingIntent.CanceledException canceled) {
                // the activity is gone: nobody waits for the result
            }
        });
    }
}
