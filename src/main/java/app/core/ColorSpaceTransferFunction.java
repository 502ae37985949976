/*
 * Wraps the ColorSpaces.a transfer function as a DoubleFunction, so it can be passed wherever a
 * function object is required.
 */
package app.core;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class ColorSpaceTransferFunction implements DoubleFunction {
    @Override
    public final double invoke(double d) {
        return ColorSpaces.a(d);
    }
}
