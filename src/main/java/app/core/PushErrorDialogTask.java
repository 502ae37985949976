/*
 * Reports a failed push action: it always dismisses the fragment's progress dialog, then shows an
 * error dialog with the message and a cancel button.
 */
package app.core;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;

public final class PushErrorDialogTask implements Runnable {
    public final FragmentHolder holder;
    public final CharSequence message;

    public PushErrorDialogTask(FragmentHolder fragmentHolder, CharSequence charSequence) {
        this.holder = fragmentHolder;
        this.message = charSequence;
    }

    @Override
    public final void run() {
        LeadTimeFragment leadTimeFragment = this.holder.fragment;
        leadTimeFragment.progressDialog.dismiss();
        // The alert appears only while this fragment is still the current one, so it does not pop
        // up over a screen the user has moved to.
        if (leadTimeFragment == FragmentNavigation.from(leadTimeFragment).getCurrentFragment()) {
            new AlertDialog.Builder(leadTimeFragment.requireContext()).setTitle(R.string.haf_error_push).setMessage(this.message).setNegativeButton(R.string.haf_cancel, null).show();
        }
    }
}
