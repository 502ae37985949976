/*
 * Corner size measured as a fraction of the shorter side of the given bounds. Equality and hashing
 * are based on that fraction.
 */
package app.core;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

public final class RelativeCornerSize implements RectMeasure {

    /**
     * The percentage value as a decimal in relation to the smaller bounds side.
     */
    public final float ratio;

    public RelativeCornerSize(@FloatRange(from = 0.0, to = 1.0) float ratio) {
        this.ratio = ratio;
    }

    @Override
    public float measure(@NonNull RectF bounds) {
        // Example: bounds of 200 by 80 with ratio 0.25 give 80 × 0.25 = 20.
        return Math.min(bounds.width(), bounds.height()) * ratio;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeCornerSize)) {
            return false;
        }
        RelativeCornerSize that = (RelativeCornerSize) o;
        return ratio == that.ratio;
    }

    @Override
    public int hashCode() {
        // The float is boxed into an array, so the hash follows Float.hashCode.
        return Arrays.hashCode(new Object[]{ratio});
    }
}
