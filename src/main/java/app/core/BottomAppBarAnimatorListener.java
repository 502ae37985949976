/*
 * Animator listener bound to one BottomAppBar; when an animation ends it sets that bar's field b
 * to null.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        int unboundedFabCount;
        unboundedFabCount = BottomAppBar.m;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        final int unboundedFabCount = BottomAppBar.m;
        BottomAppBar bab = bottomAppBar;
        // The reset sits in onAnimationEnd, which Android also calls after a cancel, so it runs
        // however the animation stops.
        bab.b = null;
    }
}
