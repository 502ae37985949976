/*
 * Calls finishAnimation on the AnimatedItem given at construction once an Animator reports that it
 * has ended.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimationOwner callback;

    public AnimationEndListener(final AnimatedItem callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        ((AnimatedItem) callback).finishAnimation();
    }
}
