package app.core;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class RoundedCornerUtils {
    /**
     * The result is null when that corner is not rounded.
     */
    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }
}
