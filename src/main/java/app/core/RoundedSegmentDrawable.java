/*
 * Draws a horizontal progress track as a rounded bar and fills segments of it. adjustCanvas
 * centers and mirrors the canvas and records width, height and corner radius scaled by the grow
 * fraction. drawClipPath then paints the full track and stores its rounded outline, and fillTrack
 * clips each segment to that outline, so fillTrack must follow both.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public final class RoundedSegmentDrawable extends DrawableBase<SegmentStyle> {

    /**
     * Defaults to 300 until adjustCanvas copies the bounds width.
     */
    public float width = 300.0F;
    public float height;

    public Path clipPath;
    public float cornerRadius;

    public RoundedSegmentDrawable(@NonNull SegmentStyle baseSpec) {
        super(baseSpec);
    }

    @Override
    public void adjustCanvas(
            @NonNull Canvas canvas,
            @NonNull Rect bounds,
            @FloatRange(from = 0.0, to = 1.0) float growFraction) {

        this.width = (float) bounds.width();
        IndicatorSpec baseSpec = this.spec;
        float trackThickness = (float) ((SegmentStyle) baseSpec).trackThickness;
        float translateX = (float) bounds.left + (float) bounds.width() / 2.0F;
        // Centers vertically, then shifts down by half the space the bounds have beyond the track
        // thickness; e.g. height 20 and thickness 4 give top + 10 + 8, so the track sits at the
        // bottom of the bounds.
        float translateY =
                (float) bounds.top
                        + (float) bounds.height() / 2.0F
                        + Math.max(
                        0.0F,
                        ((float) bounds.height() - (float) ((SegmentStyle) baseSpec).trackThickness)
                                / 2.0F);
        canvas.translate(translateX, translateY);
        if (((SegmentStyle) baseSpec).isRtl) {
            canvas.scale(-1.0F, 1.0F);
        }

        // Flips vertically when determinate with indicator direction 1, or indeterminate with hide
        // direction 2, so the grow offset below moves toward the opposite edge.
        if (this.indicator.isDeterminate() && ((SegmentStyle) baseSpec).indicatorDirection == 1
                || this.indicator.isIndeterminate() && ((SegmentStyle) baseSpec).hideDirection == 2) {
            canvas.scale(1.0F, -1.0F);
        }

        if (this.indicator.isDeterminate() || this.indicator.isIndeterminate()) {
            // Shifts by (growFraction - 1) * thickness / 2; e.g. thickness 4 at fraction 0.5 moves
            // up 1, so the height-2 track spans -2 to 0 and keeps its top edge fixed.
            canvas.translate(0.0F,
                    (float) ((growFraction - (float) 1) * (float) ((SegmentStyle) baseSpec).trackThickness) / (float) 2);
        }

        canvas.clipRect(
                -this.width / 2.0F,
                -trackThickness / 2.0F,
                this.width / 2.0F,
                trackThickness / 2.0F);


        this.height = growFraction * (float) ((SegmentStyle) baseSpec).trackThickness;
        this.cornerRadius = growFraction * (float) ((SegmentStyle) baseSpec).trackCornerRadius;
    }

    @Override
    public void fillTrack(
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            @FloatRange(from = 0.0, to = 1.0) float startFraction,
            @FloatRange(from = 0.0, to = 1.0) float endFraction,
            @ColorInt int color) {

        if (startFraction == endFraction) {
            // No need to draw something.
        } else {
            // Maps fractions onto the centered width; e.g. width 200 and fractions 0.25 to 0.5
            // span -50 to 0, with the left edge extended by twice the corner radius.
            float right = (-this.width) / (float) 2 + this.width * endFraction;
            float left = (-this.width) / (float) 2 + this.width * startFraction - cornerRadius * (float) 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(color);
            canvas.save();
            // Needs clipPath from drawClipPath; save and restore keep this clip from affecting
            // later drawing.
            canvas.clipPath(this.clipPath);
            RectF rect = new RectF(left, -this.height / 2.0F, right, this.height / 2.0F);
            canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, paint);
            canvas.restore();
        }
    }

    @Override
    public void drawClipPath(@NonNull Canvas canvas, @NonNull Paint paint) {

        // Paints the whole track in its resolved color and keeps its rounded outline as the clip
        // for fillTrack, using the sizes set by adjustCanvas.
        int color = ColorResolver.resolve(((SegmentStyle) this.spec).trackColor, indicator.colorAttr);

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        this.clipPath = new Path();

        RectF rect = new RectF(this.width / -2.0F, this.height / -2.0F, this.width / 2.0F, this.height / 2.0F);
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW);
        canvas.drawPath(this.clipPath, paint);
    }

    @Override
    public int getPreferredWidth() {
        return -1;
    }

    @Override
    public int getPreferredHeight() {
        return ((SegmentStyle) this.spec).trackThickness;
    }
}
