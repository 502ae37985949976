/*
 * Unchecked exception that carries any Exception as its cause.
 */
package app.core;

import androidx.annotation.NonNull;

public final class WrappedException extends RuntimeException {
    public WrappedException(@NonNull Exception exc) {
        super(exc);
    }
}
