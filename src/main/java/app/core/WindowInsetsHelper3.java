/*
 * Static helper that passes the given Insets to a WindowInsets.Builder as its stable insets.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper3 {
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
