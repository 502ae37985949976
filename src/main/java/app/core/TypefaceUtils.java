/*
 * Derives a non-italic, weight-200 variant of the given typeface.
 */
package app.core;

import android.graphics.Typeface;

public final class TypefaceUtils {

    public static Typeface withThinWeight(Typeface typeface) {
        return Typeface.create(typeface, 200, false);
    }
}
