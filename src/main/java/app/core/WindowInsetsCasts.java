package app.core;

import android.view.WindowInsetsAnimationControlListener;

public final class WindowInsetsCasts {

    /**
     * Casts the given object to a {@link WindowInsetsAnimationControlListener}.
     */
    public static WindowInsetsAnimationControlListener cast(Object object) {
        // Throws ClassCastException for other types; null passes through as null.
        return (WindowInsetsAnimationControlListener) object;
    }
}
