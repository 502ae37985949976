package de.talnolor.app;

import android.content.Intent;

import androidx.annotation.NonNull;

/** Receives the main activity's new intents of the actions it is registered for (IntentDispatcher). */
public interface IntentListener {
    void onNewIntent(@NonNull Intent intent);
}
