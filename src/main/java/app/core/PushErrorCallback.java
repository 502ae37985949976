/*
 * Links a text-loading request to a progress dialog and a push fragment. onStart posts a kind-1
 * UiTaskRunnable, holding this callback and the dialog, to the UI thread. onText and onComplete
 * both dismiss the dialog.
 */
package app.core;

import de.talnolor.android.R;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.UiUtils;

public final class PushErrorCallback implements TextLoadListener {
    public final LoadingDialog progressDialog;
    public final PushFragment fragment;

    public PushErrorCallback(final PushFragment fragment, final LoadingDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onText(final CharSequence charSequence) {
        // Any text that reaches this callback is treated as a failure: the dialog closes and the
        // push error message is shown.
        progressDialog.dismiss();
        UiUtils.showToast(fragment.requireContext(), R.string.haf_error_push, 0);
    }

    @Override
    public final void onComplete() {
        progressDialog.dismiss();
        PushFragment fragment = this.fragment;
        // On completion, the fragment's navigation goes back one step.
        FragmentNavigation.from(fragment).navigateBack();
    }

    @Override
    public final void onStart() {
        AppUtils.runOnUiThread(new UiTaskRunnable(1, this, progressDialog));
    }
}
