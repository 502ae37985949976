/*
 * Applies each animation frame's value to the text view's scale, setting X and Y to the same
 * factor.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;

    public ScaleUpdateListener(TextView view) {
        this.textView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(@NonNull ValueAnimator updatedAnimation) {
        // The animated value must be a Float, as it is for the ValueAnimator.ofFloat animator
        // built in TextScaleTransition; any other value type throws ClassCastException.
        float animatedFactorValue = ((Float) updatedAnimation.getAnimatedValue()).floatValue();
        View view = this.textView;
        view.setScaleX(animatedFactorValue);
        view.setScaleY(animatedFactorValue);
    }
}
