/*
 * On every ON_START of an observed lifecycle, runs a PushUpdateTask on a background thread,
 * passing this listener and the lifecycle owner.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import de.talnolor.utils.ConcurrencyUtils;

import app.core.PushUpdateTask;

public class PushUpdateListener implements LifecycleEventObserver {

    public final Context mContext;

    public PushUpdateListener(@NonNull Context context) {
        this.mContext = context;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_START is handled, so each return to the started state starts another task.
        if (event == Lifecycle.Event.ON_START) {
            ConcurrencyUtils.runOnBackgroundThread(new PushUpdateTask(1, this, source));
        }
    }
}
