/*
 * Handles a dialog click by launching the export launcher of the screen reached through the stored
 * NavigateClickListener, with Unit.INSTANCE as input; the dialog and the pressed button are
 * ignored.
 */
package app.core;

import android.content.DialogInterface;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

/**
 * Launches the export launcher of the owning screen on any click.
 */
public final class LaunchOnClickListener implements DialogInterface.OnClickListener {

    public final ConnectionDetailsScreen.NavigateClickListener screenHolder;

    public LaunchOnClickListener(ConnectionDetailsScreen.NavigateClickListener navClickListener) {
        this.screenHolder = navClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        screenHolder.screen.exportLauncher.launch(Unit.INSTANCE);
    }
}
