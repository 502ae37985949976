package app.core;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.annotation.NonNull;

/**
 * Keeps the insets when drawing but reports no minimum size and no padding, so it never makes its
 * host view larger.
 */
public final class ZeroMinSizeInsetDrawable extends InsetDrawable {
    public ZeroMinSizeInsetDrawable(@NonNull Drawable drawable, int left, int top, int right, int bottom) {
        super(drawable, left, top, right, bottom);
    }

    @Override
    public int getMinimumWidth() {
        return -1;
    }

    @Override
    public int getMinimumHeight() {
        return -1;
    }

    @Override
    public boolean getPadding(Rect padding) {
        // false tells callers there is no padding; the padding rect is set to zero.
        padding.set(0, 0, 0, 0);
        return false;
    }
}
