/*
 * Animator listener that, when an animation ends, calls c on the stored bar with the event value
 * given at construction.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;
    public final int dismissEvent;

    public SnackbarAnimationListener(BaseTransientBottomBar bar, int event) {
        this.snackbar = bar;
        this.dismissEvent = event;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.snackbar.c(dismissEvent);
    }
}
