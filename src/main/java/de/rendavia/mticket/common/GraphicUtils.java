package de.rendavia.mticket.common;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/** Colours given as text by the backend (ticket templates), and dp sizes. */
public final class GraphicUtils {
    private static final String TAG = "GraphicUtils";

    private GraphicUtils() {
    }

    /** "#RRGGBB", "#AARRGGBB" or the same without "#"; empty or unreadable text gives transparent. */
    @ColorInt
    public static int parseColor(@Nullable String color) {
        if (color == null || color.trim().isEmpty()) {
            return Color.TRANSPARENT;
        }
        String value = color.trim();
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            LogCat.w(TAG, "parseColor: unreadable colour " + color);
            return Color.TRANSPARENT;
        }
    }

    /** The pixels of a size in dp on this device's screen. */
    public static int convertPixToDip(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
