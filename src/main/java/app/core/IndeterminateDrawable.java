/*
 * Draws an indeterminate progress indicator by splitting the work between two delegates, each
 * given a back reference to this drawable. The drawing delegate sizes the canvas and paints the
 * track and the colored segments. The animator delegate holds the segment positions and colors,
 * and it is started or cancelled as visibility changes.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.Settings;

import androidx.annotation.NonNull;

public final class IndeterminateDrawable<S extends ProgressIndicatorSpec> extends AnimatedVectorHelper
{
    public DrawableBase<S> drawingDelegate;
    public AnimatorDelegate<ObjectAnimator> animatorDelegate;

    public IndeterminateDrawable(@NonNull Context context, @NonNull ProgressIndicatorSpec progressIndicatorSpec, @NonNull DrawableBase<S> drawingDelegate, @NonNull AnimatorDelegate<ObjectAnimator> animatorDelegate) {
        super(context, progressIndicatorSpec);
        this.drawingDelegate = drawingDelegate;
        drawingDelegate.drawable = this;
        this.animatorDelegate = animatorDelegate;
        animatorDelegate.drawable = this;
    }

    @Override
    public final void draw(@NonNull Canvas canvas)
    {
        Rect clip = new Rect();
        // Drawing is skipped entirely when the bounds are empty, the drawable is hidden, or the
        // canvas reports no clip area. The save and restore pair keeps the delegate's canvas
        // adjustments from affecting later drawing on the same canvas.
        if (!getBounds().isEmpty() && this.isVisible() && canvas.getClipBounds(clip)) {
            canvas.save();
            DrawableBase<S> drawingDelegate = this.drawingDelegate;
            Rect layoutBounds = getBounds();
            float growFraction = this.getGrowFraction();
            drawingDelegate.spec.validateSpec();
            drawingDelegate.adjustCanvas(canvas, layoutBounds, growFraction);
            this.drawingDelegate.fillTrack(canvas, this.paint);

            // segmentPositions holds a start and end pair for each segment, so segment 1 reads
            // entries 2 and 3. Its length must be at least twice segmentColors.length.
            for(int segment = 0; segment < this.animatorDelegate.segmentColors.length; ++segment) {
                this.drawingDelegate.fillIndicator(canvas, this.paint, this.animatorDelegate.segmentPositions[segment * 2], this.animatorDelegate.segmentPositions[segment * 2 + 1], this.animatorDelegate.segmentColors[segment]);
            }

            canvas.restore();
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.drawingDelegate.getPreferredHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.drawingDelegate.getPreferredWidth();
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisible(visible, restart, animate);
        // When the drawable is not running, its animator is cancelled at once instead of being
        // left to finish.
        if (!this.isRunning()) {
            this.animatorDelegate.cancelAnimatorImmediately();
        }

        // the system animator duration scale is read, but its value is not used
        ContentResolver contentResolver = this.context.getContentResolver();
        Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0F);
        if (visible && animate) {
            this.animatorDelegate.startAnimator();
        }

        return changed;
    }
}
