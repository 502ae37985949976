/*
 * Relays an animator's end event to a vector drawable helper. The helper's static hook runs first,
 * then each registered callback is notified, unless the helper is suspended or has no callback
 * list.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;

public final class AnimationEndListener2 extends AnimatorListenerAdapter {
    public final AnimatedVectorHelper drawable;

    public AnimationEndListener2(AnimatedVectorHelper drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        AnimatedVectorHelper drawable = this.drawable;
        // The helper's own end handling runs before any callback hears about the end.
        AnimatedVectorHelper.onAnimatorEnded(drawable);
        ArrayList<Animatable2Compat.AnimationCallback> callbacks = drawable.animationCallbacks;
        if (callbacks != null && !drawable.suspended) {
            for (Animatable2Compat.AnimationCallback callback : callbacks) {
                callback.onAnimationEnd(drawable);
            }
        }
    }
}
