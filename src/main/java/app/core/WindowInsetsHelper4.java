/*
 * Static wrapper that sets the system gesture insets on a WindowInsets builder.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper4 {
    public static void setGestureInsets(WindowInsets.Builder builder, Insets value) {
        builder.setSystemGestureInsets(value);
    }
}
