/*
 * Checked exception that carries a message and wraps a SecurityException as its cause; both may be
 * null.
 */
package app.core;

import androidx.annotation.Nullable;

public final class SecurityCheckException extends Exception {
    public SecurityCheckException(@Nullable String message, @Nullable SecurityException securityException) {
        super(message, securityException);
    }
}
