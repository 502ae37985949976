package app.core;

/**
 * A view tag: the value to set on a view under the tag key.
 */
public class Tag<K, V> {
    public final K key;
    public final V value;

    public Tag(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
