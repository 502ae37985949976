package app.core;

import android.view.View;

import de.talnolor.ui.view.EmptyAdapterView;

/**
 * Missing class, written from its callers: shows an EmptyAdapterView's progress bar in progress mode, else its
 * text (mode 1, the only mode the callers use).
 */
public final class ProgressModeRunnable implements Runnable {
    public final EmptyAdapterView view;
    public final int mode;

    public ProgressModeRunnable(EmptyAdapterView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        view.progressBar.setVisibility(view.progressMode ? View.VISIBLE : View.GONE);
        view.emptyText.setVisibility(view.progressMode ? View.GONE : View.VISIBLE);
    }
}
