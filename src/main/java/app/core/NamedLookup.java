package app.core;

import androidx.annotation.Nullable;

/**
 * Looks up an entry by name, returning null when none matches.
 */
public interface NamedLookup {
    @Nullable
    LookupEntry get(String name);

}
