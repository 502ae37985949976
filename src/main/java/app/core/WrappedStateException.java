/*
 * IllegalStateException carrying a message and an optional cause exception; it also defines
 * STATE_DESTROYED as 0.
 */
package app.core;

import androidx.annotation.Nullable;

public final class WrappedStateException extends IllegalStateException {
    public static final int STATE_DESTROYED = 0;

    public WrappedStateException(String message, @Nullable Exception exc) {
        super(message, exc);
    }
}
