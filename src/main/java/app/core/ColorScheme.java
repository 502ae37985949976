package app.core;

import androidx.annotation.ColorInt;

/**
 * Background and foreground color pair.
 */
public interface ColorScheme {

    /**
     * Both getters return packed ARGB color ints, not resource ids.
     */
    @ColorInt
    int getForegroundColor();

    @ColorInt
    int getBackgroundColor();
}
