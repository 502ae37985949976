/*
 * Shrinks a view's margin to zero over an animation and updates the layout on each frame.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Animator listener that interpolates a margin from the start value to zero. */
public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior<? extends View> sideSheetBehavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startValue;
    public final View contentView;

    public SideSheetAnimatorListener(SideSheetBehavior <? extends View> sideSheetBehavior,
            ViewGroup.MarginLayoutParams params,
            int startValue,
            View contentView) {
        this.sideSheetBehavior = sideSheetBehavior;
        this.params = params;
        this.startValue = startValue;
        this.contentView = contentView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Each frame passes interpolate(startValue, 0, animated fraction) as the new margin for
        // params.
        sideSheetBehavior.a.setMargins(
                params, InterpolationUtils.interpolate(startValue, 0, animation.getAnimatedFraction()));
        // Margin changes on layout params take effect only after a layout pass, so one is
        // requested on each frame.
        contentView.requestLayout();
    }
}
