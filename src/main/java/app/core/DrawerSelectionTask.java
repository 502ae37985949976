/*
 * Defers a drawer selection: when run, it passes the callback's outer and selection fields to
 * TalnolorDrawerProvider.applySelection, reading them at run time rather than at construction.
 */
package app.core;

import de.talnolor.app.menu.TalnolorDrawerProvider;

public final class DrawerSelectionTask implements Runnable {
    public final TalnolorDrawerProvider.SelectionCallback callback;

    public DrawerSelectionTask(TalnolorDrawerProvider.SelectionCallback selectionCallback) {
        this.callback = selectionCallback;
    }

    @Override
    public final void run() {
        TalnolorDrawerProvider.SelectionCallback selectionCallback = this.callback;
        TalnolorDrawerProvider.applySelection(selectionCallback.outer, selectionCallback.selection);
    }
}
