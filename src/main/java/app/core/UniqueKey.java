/*
 * Final key type for handles that overrides both equality and hashing.
 */
package app.core;

import androidx.annotation.Nullable;

public final class UniqueKey implements Handle.Key {
    @Override
    public final boolean equals(@Nullable Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
