/*
 * Generic class with key and value type parameters and no members.
 */
package app.core;

public final class Pair4<K, V> {
}
