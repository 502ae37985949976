package app.core;

import android.view.WindowInsets;

/**
 * Helpers for {@link android.view.WindowInsets}.
 */
public final class WindowInsetsHelper2
{
    /**
     * Sets whether a certain inset type is visible.
     *
     * @param types An inset type
     */
    public static void setVisible(WindowInsets.Builder builder, int types, boolean visible)
    {
        // WindowInsets.Builder.setVisible needs API 30, so callers must check the SDK level first.
        builder.setVisible(types, visible);
    }
}
