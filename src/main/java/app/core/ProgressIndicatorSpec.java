/*
 * Reads a progress indicator's look from the BaseProgressIndicator styleable: track thickness,
 * corner radius, colours, and show and hide animation behaviours. The constructor obtains the
 * typed array once, reads each field from it, then recycles it. Subclasses receive the filled
 * public fields and implement refresh. The track colour is derived from the indicator colours, so
 * the colour steps must stay in this order.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

import com.google.android.material.R;

/**
 * Base class for progress indicator specs, read from the {@code BaseProgressIndicator} styleable.
 */
public abstract class ProgressIndicatorSpec {
    @Px
    public int trackThickness;
    @Px
    public int trackCornerRadius;
    @ColorInt
    public int trackColor;

    /**
     * After construction this holds at least one colour: a single colour, a non-empty array from a
     * resource, or the constructor throws.
     */
    @NonNull public int[] indicatorColors = new int[0];

    public int showAnimationBehavior;
    public int hideAnimationBehavior;

    public abstract void refresh();

    public ProgressIndicatorSpec(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        // This dimension is the thickness used when the attribute is not set.
        int defaultTrackThickness =
                context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness);
        TypedArray a =
                ThemeHelper.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.BaseProgressIndicator,
                        defStyleAttr,
                        defStyleRes);

        trackThickness =
                TypedArrayResolver.getDimensionPixelSize(
                        context,
                        a,
                        R.styleable.BaseProgressIndicator_trackThickness,
                        defaultTrackThickness);

        // The corner radius is capped at half the thickness. For example, a thickness of 4px with
        // a requested radius of 10px gives 2px.
        trackCornerRadius =
                Math.min(
                        TypedArrayResolver.getDimensionPixelSize(
                                context, a, R.styleable.BaseProgressIndicator_trackCornerRadius, 0),
                        trackThickness / 2);

        // Both behaviours default to 0 when they are not set.
        showAnimationBehavior =
                a.getInt(R.styleable.BaseProgressIndicator_showAnimationBehavior, 0);
        hideAnimationBehavior =
                a.getInt(R.styleable.BaseProgressIndicator_hideAnimationBehavior, 0);

        if (!a.hasValue(R.styleable.BaseProgressIndicator_indicatorColor)) {
            // If no indicatorColor provided, fallback to accessing colorPrimary.
            indicatorColors = new int[] {ColorResolver.resolveColorAttr(context, R.attr.colorPrimary, -1)};
        } else {
            TypedValue colorAttr = a.peekValue(R.styleable.BaseProgressIndicator_indicatorColor);
            // Type 1 is TypedValue.TYPE_REFERENCE. A reference is read as an int array resource of
            // colours; any other type is read as a single colour.
            if (colorAttr.type != 1) {
                indicatorColors =
                        new int[] {
                                a.getColor(R.styleable.BaseProgressIndicator_indicatorColor, -1)
                        };
            } else {
                indicatorColors =
                        context.getResources()
                                .getIntArray(
                                        a.getResourceId(R.styleable.BaseProgressIndicator_indicatorColor, -1));
                // A referenced array must hold at least one colour, because the track colour below
                // reads index 0.
                if (indicatorColors.length == 0) {
                    throw new IllegalArgumentException(
                            "indicatorColors cannot be empty when indicatorColor is not used.");
                }
            }
        }

        // An explicit track colour is used as given, without any alpha change.
        if (a.hasValue(R.styleable.BaseProgressIndicator_trackColor)) {
            trackColor = a.getColor(R.styleable.BaseProgressIndicator_trackColor, -1);
        } else {
            trackColor = indicatorColors[0];

            // Without a trackColor, use the first indicator color with the theme's disabledAlpha.
            TypedArray disableAlphaAttr =
                    context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.disabledAlpha});
            // 0.2 is used when the theme has no disabledAlpha. For example, an alpha of 0.38
            // becomes (int) 96.9 = 96 out of 255.
            float trackAlpha = disableAlphaAttr.getFloat(0, 0.2f);
            disableAlphaAttr.recycle();
            trackColor = ColorResolver.withAlpha(trackColor, (int) (trackAlpha * 255f));
        }

        // Recycling releases the typed array, so no reads from it may follow.
        a.recycle();
    }
}
