/*
 * Implements every KeyValueStore operation as a final member over the one mutable map that each
 * subclass supplies.
 */
package app.core

abstract class AbstractKeyValueStore : KeyValueStore {

    final override operator fun <T : Any> set(key: StoreKey<T>, value: T) {
        map[key] = value
    }

    final override operator fun contains(key: StoreKey<*>) = key in map

    @Suppress("UNCHECKED_CAST")
    final override operator fun <T : Any> get(key: StoreKey<T>): T? = map[key] as T?

    final override fun keys() = map.keys.toList()

    /**
     * A missing key and a key mapped to null both throw here, because get returns null for either.
     */
    final override fun <T : Any> getOrThrow(key: StoreKey<T>): T = get(key) ?: throw IllegalStateException("No instance for key $key")

    abstract val map: MutableMap<StoreKey<*>, Any?>
}
