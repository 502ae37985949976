package app.core;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Callback interface to measure a rectangle (given as {@code RectF}).
 */
public interface RectMeasure {

    /**
     * Measures the given rect.
     *
     * @param rect The rect to measure.
     * @return Dimension measurement.
     */
    float measure(@NonNull RectF rect);
}
