/*
 * A platform DialogFragment that hands out either a dialog set from outside or a lazily built
 * empty AlertDialog, and passes cancel events on to an optional listener.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CancelableDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    @Nullable
    public AlertDialog alertDialog;

    /**
     * Without a listener, cancelling has no further effect here.
     */
    public final void onCancel(@NonNull DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog alertDialogL;
        // A dialog set from outside always wins; a built AlertDialog is cached in alertDialog, so
        // later calls return the same instance.
        if (this.dialog != null) {
            alertDialogL = this.dialog;
        } else {
            // Only on the fallback path is the fragment told not to show the dialog itself.
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Activity activity = this.getActivity();
                ArgumentChecks.checkNotNull(activity);
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }

            alertDialogL = this.alertDialog;
        }

        return alertDialogL;
    }

    public final void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        super.show(fragmentManager, tag);
    }
}
