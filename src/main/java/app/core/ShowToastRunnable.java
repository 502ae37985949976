/*
 * Runnable that closes a loading dialog and then shows a toast with the stored message in the
 * callback screen's context.
 */
package app.core;

import de.talnolor.utils.UiUtils;

public final class ShowToastRunnable implements Runnable {
    public final CharSequence message;
	public final PushAboCallback callback;
    public final LoadingDialog dialog;

    public ShowToastRunnable(PushAboCallback pushAboCallback, LoadingDialog loadingDialog, CharSequence charSequence) {
        this.callback = pushAboCallback;
        this.dialog = loadingDialog;
        this.message = charSequence;
    }

    @Override
    public final void run() {
        PushAboCallback pushAboCallback = this.callback;
        // The dialog is dismissed before the toast appears, so the two are never shown together.
        this.dialog.dismiss();
        // requireContext throws when the screen has no context at the moment run is called.
        UiUtils.showToast(pushAboCallback.screen.requireContext(), message);
    }
}
