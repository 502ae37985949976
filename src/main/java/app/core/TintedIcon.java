/*
 * Immutable pairing of a drawable with an int tint value. The annotation records that the class
 * has no type parameters relevant to stability.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class TintedIcon {
    public final Drawable icon;
    public final int tint;

    public TintedIcon(Drawable icon, int tint) {
        this.icon = icon;
        this.tint = tint;
    }
}
