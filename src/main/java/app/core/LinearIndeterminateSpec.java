/*
 * Runs the indeterminate animation of a linear progress indicator. A repeating 1800 ms animator
 * drives animationFraction from 0 to 1 through animationFractionProperty. That property's setter
 * turns the fraction into four clamped segment positions and redraws the drawable. A second
 * animator finishes the current cycle from the present fraction up to 1 when a stop after the
 * cycle is requested. Segment colors come from the SegmentStyle's indicator colors with the
 * drawable alpha applied. startAnimator must run first, because it creates both animators and
 * requestCancelAnimatorAfterCurrentCycle does nothing without them.
 */
package app.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimationUtilsCompat;

import com.google.android.material.R;
import com.google.android.material.progressindicator.BaseProgressIndicator$c;

public final class LinearIndeterminateSpec extends ProgressAnimatorDelegate<ObjectAnimator> {
    /**
     * Start offset and length in ms of each segment within the 1800 ms cycle; index i pairs with
     * interpolators[i]. For example, segment 2 runs from 333 to 333+850 = 1183 ms, and segment 0
     * runs from 1267 to 1800 ms.
     */
    public static final int[] segmentDurations = {533, 567, 850, 750};
    public static final int[] segmentOffsets = {1267, 1000, 333, 0};
    public static final Property<LinearIndeterminateSpec, Float> animationFractionProperty = new Property<LinearIndeterminateSpec, Float>(Float.class, "animationFraction") {
        @Override
        public final Float get(LinearIndeterminateSpec spec) {
            return Float.valueOf(spec.animationFraction);
        }

        @Override
        public final void set(LinearIndeterminateSpec spec, Float value) {
            spec.animationFraction = value.floatValue();
            // Converts the fraction to ms in the cycle. At 0.5 this gives 900 ms, so segment 3
            // gets (900-0)/750 = 1.2 and segment 0 gets (900-1267)/533, a negative value.
            int animationFraction = (int) (spec.animationFraction * 1800.0f);
            for (int i = 0; i < 4; i++) {
                float segmentFraction = ((float) (animationFraction - LinearIndeterminateSpec.segmentOffsets[i])) / ((float) LinearIndeterminateSpec.segmentDurations[i]);
                // The interpolators can receive inputs outside 0..1, so their outputs are clamped
                // into 0..1 before being stored as positions.
                spec.segmentPositions[i] = Math.max(0.0f, Math.min(1.0f, spec.interpolators[i].getInterpolation(segmentFraction)));
            }
            // Colors are rewritten only while the flag is set, and the flag is cleared so later
            // frames skip this loop.
            if (spec.shouldUpdateColors) {
                int color = ColorResolver.applyAlpha(spec.spec.indicatorColors[spec.indicatorIndex], spec.drawable.totalAlpha);
                int length = spec.segmentColors.length;
                for (int i2 = 0; i2 < length; i2++) {
                    spec.segmentColors[i2] = color;
                }
                spec.shouldUpdateColors = false;
            }
            spec.drawable.invalidateSelf();
        }
    };
    public ObjectAnimator endAnimator;
    public final Interpolator[] interpolators;
    public float animationFraction;
    public int indicatorIndex = 0;
    public Animatable2Compat.AnimationCallback animationCallback = null;
    public boolean shouldUpdateColors;
    public ObjectAnimator startAnimator;
    public final SegmentStyle spec;

    public LinearIndeterminateSpec(@NonNull Context context, @NonNull SegmentStyle spec) {
        super(2);
        this.spec = spec;
        this.interpolators = new Interpolator[]{AnimationUtilsCompat.loadInterpolator(context, R.anim.linear_indeterminate_line1_head_interpolator), AnimationUtilsCompat.loadInterpolator(context, R.anim.linear_indeterminate_line1_tail_interpolator), AnimationUtilsCompat.loadInterpolator(context, R.anim.linear_indeterminate_line2_head_interpolator), AnimationUtilsCompat.loadInterpolator(context, R.anim.linear_indeterminate_line2_tail_interpolator)};
    }

    @Override
    public final void cancelAnimatorImmediately() {
        // Only the repeating animator is cancelled here; a running end animator keeps going.
        Animator objectAnimator = this.startAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public final void invalidateSpecValues() {
        this.indicatorIndex = 0;
        int color = ColorResolver.applyAlpha(this.spec.indicatorColors[this.indicatorIndex], this.drawable.totalAlpha);
        int[] colors = this.segmentColors;
        colors[0] = color;
        colors[1] = color;
    }

    @Override
    public final void registerAnimatorsCompleteCallback(@NonNull BaseProgressIndicator$c callback) {
        this.animationCallback = callback;
    }

    @Override
    public final void requestCancelAnimatorAfterCurrentCycle() {
        Animator objectAnimator = this.endAnimator;
        // Acts only after startAnimator has created endAnimator and while that animator is idle.
        // The repeating animator is cancelled first; if the drawable is hidden, no end animation
        // follows.
        if (objectAnimator != null && !objectAnimator.isRunning()) {
            cancelAnimatorImmediately();
            if (this.drawable.isVisible()) {
                this.endAnimator.setFloatValues(this.animationFraction, 1.0f);
                // Runs the rest of the cycle at the normal speed. For example, a fraction of 0.75
                // gives (1-0.75)*1800 = 450 ms.
                this.endAnimator.setDuration((long) ((1.0f - this.animationFraction) * 1800.0f));
                this.endAnimator.start();
            }
        }
    }

    @Override
    public final void startAnimator() {
        ObjectAnimator ofFloat;
        // Each animator is built once and reused on later starts.
        if (this.startAnimator == null) {
            ofFloat = ObjectAnimator.ofFloat(this, animationFractionProperty, 0.0f, 1.0f);
            this.startAnimator = ofFloat;
            ofFloat.setDuration(1800L);
            // A null interpolator makes the fraction advance linearly, so all easing comes from
            // the per-segment interpolators.
            this.startAnimator.setInterpolator(null);
            // -1 is ObjectAnimator.INFINITE, so this animator only stops through a cancel.
            this.startAnimator.setRepeatCount(-1);
            this.startAnimator.addListener(new MainAnimatorListener(this));
        }
        if (this.endAnimator == null) {
            // Built with only an end value; its start value is set from the current fraction in
            // requestCancelAnimatorAfterCurrentCycle.
            ofFloat = ObjectAnimator.ofFloat(this, animationFractionProperty, 1.0f);
            this.endAnimator = ofFloat;
            ofFloat.setDuration(1800L);
            this.endAnimator.setInterpolator(null);
            this.endAnimator.addListener(new EndAnimatorListener(this));
        }
        // Each start resets both segment colors to the first indicator color.
        this.indicatorIndex = 0;
        int color = ColorResolver.applyAlpha(this.spec.indicatorColors[this.indicatorIndex], this.drawable.totalAlpha);
        int[] colors = this.segmentColors;
        colors[0] = color;
        colors[1] = color;
        this.startAnimator.start();
    }

    @Override
    public final void unregisterAnimatorsCompleteCallback() {
        this.animationCallback = null;
    }

}
