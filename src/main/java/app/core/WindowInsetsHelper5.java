/*
 * Creates a WindowInsets.Builder starting from the given insets.
 */
package app.core;

import android.view.WindowInsets;

public final class WindowInsetsHelper5 {

    public static WindowInsets.Builder createBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

}
