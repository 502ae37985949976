/*
 * Per-frame update for a floating action button animation. Each tick reads the animated fraction
 * and applies alpha, X and Y scale, and an image-matrix scale to the button held by a
 * FloatingActionButtonImpl. X and Y scale move linearly from their own start values to one shared
 * endScale, while alpha is squeezed into the first fifth of the fraction.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class FabShrinkGrowListener implements ValueAnimator.AnimatorUpdateListener {
    public final float startAlpha;
    public final FloatingActionButtonImpl impl;
    public final Matrix matrix;
    public final float endAlpha;
    public final float startScaleX;
    public final float endScale;
    public final float startScaleY;
    public final float startImageMatrixScale;
    public final float endImageMatrixScale;

    public FabShrinkGrowListener(FloatingActionButtonImpl impl, float startAlpha, float endAlpha, float startScaleX, float endScale, float startScaleY, float startImageMatrixScale, float endImageMatrixScale, Matrix matrix) {
        this.impl = impl;

        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScaleX = startScaleX;
        this.endScale = endScale;
        this.startScaleY = startScaleY;

        this.startImageMatrixScale = startImageMatrixScale;
        this.endImageMatrixScale = endImageMatrixScale;
        this.matrix = matrix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; start values apply at fraction 0 and end values
        // at 1.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        FloatingActionButtonImpl impl = this.impl;
        // alpha only changes during the first 20 % of the animation
        impl.view.setAlpha(InterpolationUtils.lerp(this.startAlpha, this.endAlpha, 0.0f, 0.2f, floatValue));
        FloatingActionButton floatingActionButton = impl.view;
        float startScaleX = this.startScaleX;
        // Linear interpolation. Example: startScaleX 0.4, endScale 1 and fraction 0.5 give (1 -
        // 0.4) * 0.5 + 0.4 = 0.7.
        floatingActionButton.setScaleX((this.endScale - startScaleX) * floatValue + startScaleX);
        FloatingActionButton floatingActionButton2 = impl.view;
        float startScaleY = this.startScaleY;
        // Y has its own start value but the same end as X, so both axes reach endScale together
        // when the fraction reaches 1.
        floatingActionButton2.setScaleY((this.endScale - startScaleY) * floatValue + startScaleY);
        float endImageMatrixScale = this.endImageMatrixScale;
        float startImageMatrixScale = this.startImageMatrixScale;
        // The interpolated image scale is stored on impl before the matrix is built from the same
        // value.
        impl.imageMatrixScale = FloatLerp.lerp(endImageMatrixScale, startImageMatrixScale, floatValue, startImageMatrixScale);
        float scale = FloatLerp.lerp(endImageMatrixScale, startImageMatrixScale, floatValue, startImageMatrixScale);
        Matrix matrix = this.matrix;
        // The one Matrix instance is passed to calculateImageMatrixFromScale and then set on the
        // view, so no Matrix is allocated per frame.
        impl.calculateImageMatrixFromScale(scale, matrix);
        impl.view.setImageMatrix(matrix);
    }
}
