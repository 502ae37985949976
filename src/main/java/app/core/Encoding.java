/*
 * Immutable value type that wraps an encoding name. Equality, hashing and the text form all depend
 * only on that name.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Encoding {
    @NonNull public final String name;

    /**
     * Creates an Encoding with the given name.
     *
     * @param name: Name of the encoding
     */
    public Encoding(@NonNull String name) {
        // The annotation does not enforce non-null at runtime, so this check rejects null
        // explicitly.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        Encoding other = (Encoding) obj;
        return name.equals(other.name);
    }

    @Override
    public int hashCode() {
        // The hash depends only on name, so two Encodings that are equal also have equal hashes.
        int h = 1000003;
        h ^= name.hashCode();
        return h;
    }

    @NonNull
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
