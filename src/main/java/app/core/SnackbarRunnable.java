package app.core;

import de.talnolor.utils.material.SnackbarUtils;

/**
 * Runnable that shows a snackbar with the given message resource on the login fragment's content
 * view. It passes 0 as the third argument to SnackbarUtils.createSnackbar.
 */
public final class SnackbarRunnable implements Runnable {
    public final LoginFragment2 host;
    public final int messageRes;

    public SnackbarRunnable(LoginFragment2 loginActivity, int messageRes) {
        this.host = loginActivity;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        SnackbarUtils.createSnackbar(host.contentView, this.messageRes, 0).show();
    }
}
