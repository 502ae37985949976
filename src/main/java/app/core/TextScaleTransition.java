/*
 * Transition that animates a TextView's uniform scale. Both capture methods record the view's
 * scaleX under one key. createAnimator then builds a float animator from the start scale to the
 * end scale, and ScaleUpdateListener applies each value to both axes of the end view. Views that
 * are not TextViews, missing values and unchanged scales produce no animator.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TextScaleTransition extends Transition {
    @Override // androidx.transition.Transition
    public final void captureEndValues(@NonNull TransitionValues startValues) {
        // Only scaleX is recorded; the animator later writes the same value to both axes.
        View view = startValues.view;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // The float is boxed as a Float, so the later casts in createAnimator succeed.
            startValues.values.put("android:textscale:scale", tv.getScaleX());
        }
    }

    @Override // androidx.transition.Transition
    public final void captureStartValues(@NonNull TransitionValues startValues) {
        View view = startValues.view;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            startValues.values.put("android:textscale:scale", tv.getScaleX());
        }
    }

    @Override // androidx.transition.Transition
    @Nullable
    public final Animator createAnimator(@NonNull ViewGroup sceneRoot, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // A missing side gives null, so views that only appear or only disappear are not animated.
        if (startValues != null && endValues != null) {
            View startView = startValues.view;
            if (startView instanceof TextView) {
                View endView = endValues.view;
                if (endView instanceof TextView) {
                    // The animator drives the end view, not the start view.
                    TextView textView = (TextView) endView;
                    Map<String, Object> startVals = startValues.values;
                    Map<String, Object> endVals = endValues.values;
                    float endScale = 1.0f;
                    // A missing key counts as scale 1.0, the unscaled size.
                    float startScale = startVals.get("android:textscale:scale") != null ? ((Float) startVals.get("android:textscale:scale")).floatValue() : 1.0f;
                    if (endVals.get("android:textscale:scale") != null) {
                        endScale = ((Float) endVals.get("android:textscale:scale")).floatValue();
                    }
                    float endScale2 = endScale;
                    // Equal scales, e.g. 1.0 and 1.0, need no animation, so null is returned.
                    if (startScale == endScale2) {
                        return null;
                    }
                    // E.g. a start of 0.8 and an end of 1.0 animate through the values between
                    // them, and each value is applied to the end view.
                    ValueAnimator animator = ValueAnimator.ofFloat(startScale, endScale2);
                    animator.addUpdateListener(new ScaleUpdateListener(textView));
                    return animator;
                }
            }
        }
        return null;
    }
}
