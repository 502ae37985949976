package app.core;

import android.content.DialogInterface;

import de.talnolor.utils.AppUtils;

/**
 * Dismisses the dialog on any button. The index which is ignored.
 */
public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final Object applicationIdLazy = AppUtils.getApplicationId();
        dialogInterface.dismiss();
    }
}
