/*
 * Each broadcast, whatever it carries, becomes one call to refresh on the ConnectionRequestState
 * given at construction.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the navigation's repeating update-data broadcast and refreshes the navigation's progress.
 */
public final class UpdateDataReceiver extends BroadcastReceiver {
    public final Context context;
    public final ConnectionRequestState navigation;

    public UpdateDataReceiver(Context context, ConnectionRequestState navigation) {
        this.context = context;
        this.navigation = navigation;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent and the context passed in are not read here, so every broadcast triggers
        // exactly one refresh.
        navigation.refresh();
    }
}
