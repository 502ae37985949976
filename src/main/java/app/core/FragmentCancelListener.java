package app.core;

import android.content.DialogInterface;

/** Leaves the screen of a fragment when its dialog is cancelled. */
public final class FragmentCancelListener implements DialogInterface.OnCancelListener {
    public final ScreenFragment fragment;

    public FragmentCancelListener(ScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fragment.handleBackAction();
    }
}
