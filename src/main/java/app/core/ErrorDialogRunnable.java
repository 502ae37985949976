/*
 * Runnable that shows a cancelable error dialog for a location-verify fragment. The dialog uses
 * the error caption as its title and the given message as its text. Cancelling goes to a
 * FragmentCancelListener, and the back button goes to a DispatchDialogClickListener in mode 1,
 * both bound to the fragment. The fragment's empty view is cleared just before the dialog shows.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;

public final class ErrorDialogRunnable implements Runnable {

    public final LocationVerifyFragment activity;
    public final Context context;
    public final CharSequence message;

    public ErrorDialogRunnable(LocationVerifyFragment activity, Context ctx, CharSequence message) {
        this.activity = activity;
        this.context  = ctx;
        this.message  = message;
    }

    @Override
    public final void run()
    {
        int i = LocationVerifyFragment.DEFAULT_MODE;
        LocationVerifyFragment data = activity;
        data.getClass();
        // The dialog is built on the passed context; the fragment supplies only the title resource
        // and the listeners.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(data.getResources().getString(R.string.haf_error_caption));
        builder.setMessage(this.message);
        builder.setCancelable(true);
        builder.setOnCancelListener(new FragmentCancelListener(data));
        builder.setPositiveButton(R.string.haf_back, new DispatchDialogClickListener(data, 1));
        Dialog create = builder.create();
        ViewGroup viewGroup = data.emptyView;
        // emptyView may be null, and the dialog still shows in that case.
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        create.show();
    }
}
