/*
 * Fragment result callback that ignores the request key and bundle and asks its connection details
 * screen to refresh its UI later.
 */
package app.core;

import android.os.Bundle;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ConnectionDetailsResultListener implements FragmentResultCallback {
    public final ConnectionDetailsScreen screen;

    public ConnectionDetailsResultListener(ConnectionDetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFragmentResult(@androidx.annotation.NonNull String s, @androidx.annotation.NonNull Bundle bundle) {
        screen.refreshUiLater();
    }
}
