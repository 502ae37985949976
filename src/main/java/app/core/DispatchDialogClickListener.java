package app.core;

import android.content.DialogInterface;

/** The back button of a fragment's dialog: leaves the fragment's screen; kind is the button's slot in the dialog. */
public final class DispatchDialogClickListener implements DialogInterface.OnClickListener {
    public final ScreenFragment fragment;
    public final int kind;

    public DispatchDialogClickListener(ScreenFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.handleBackAction();
    }
}
