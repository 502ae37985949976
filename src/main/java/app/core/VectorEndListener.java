/*
 * Ends the spec's animation run. When the animator finishes, its animators are cancelled and any
 * registered Animatable2Compat callback is told, with the spec's vector drawable.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Cancels the animators when the animation ends and notifies the animation callback.
 */
public final class VectorEndListener extends AnimatorListenerAdapter {
    public final LinearIndeterminateSpec vectorDrawable;

    public VectorEndListener(LinearIndeterminateSpec vectorDrawable) {
        this.vectorDrawable = vectorDrawable;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cancels first, so the animators are stopped before the callback runs.
        this.vectorDrawable.cancelAnimators();
        Animatable2Compat.AnimationCallback animationCallback = this.vectorDrawable.animationCallback;
        // The callback is optional, and when none is registered only the cancel happens.
        if (animationCallback != null) {
            animationCallback.onAnimationEnd(this.vectorDrawable.vectorDrawable);
        }
    }
}
