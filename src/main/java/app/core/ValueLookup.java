/*
 * Lookup by string key: contains tests whether a key exists, and get returns its LookupResult.
 */
package app.core;

public interface ValueLookup {
    boolean contains(String key);
    LookupResult get(String key);
}
