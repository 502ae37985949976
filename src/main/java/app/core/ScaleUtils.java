/*
 * Computes (value times factor plus offset) times scale; value 2, factor 3, offset 1 and scale 0.5
 * give 3.5.
 */
package app.core;

public final class ScaleUtils {

    public static float scaleWithOffset(float value, float factor, float offset, float scale) {
        return (value * factor + offset) * scale;
    }
}
