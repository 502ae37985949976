/*
 * Adapts the static Rgb.g to a DoubleFunction, so it can be passed as a transfer function.
 */
package app.core;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

/**
 * Transfer function backed by {@code Rgb.g}.
 */
public final class RgbGammaFunction implements DoubleFunction {
    @Override
    public final double invoke(final double f) {
        return Rgb.g(f);
    }
}
