/*
 * Serializes a single Map.Entry on top of KeyValueSerializer. It supplies the element serializers
 * and the hooks that split an entry into key and value and rebuild it from them.
 */
package app.core

class MapEntrySerializer<K, V>(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
) : KeyValueSerializer<K, V, Map.Entry<K, V>>(keySerializer, valueSerializer) {

    /**
     * The descriptor has MAP kind and exactly two elements, key then value. Both are non-optional,
     * and each takes its descriptor from the matching serializer.
     */
    val entryDescriptor: SerialDescriptor = SerialDescriptorBuilders.buildSerialDescriptor(
        "kotlin.collections.Map.Entry",
        StructureKind.MAP,
        emptyArray()
    ) {
        element("key", keySerializer.getDescriptor(), emptyList(), false)
        element("value", valueSerializer.getDescriptor(), emptyList(), false)
    }

    override fun getDescriptor(): SerialDescriptor = entryDescriptor

    override fun entryOf(key: K, value: V): Map.Entry<K, V> = MapEntry(key, value)

    override fun keyOf(entry: Map.Entry<K, V>): K = entry.key

    override fun valueOf(entry: Map.Entry<K, V>): V = entry.value

    /**
     * Data holder for rebuilt entries, so equality and hashing compare both key and value.
     */
    data class MapEntry<out K, out V>(override val key: K, override val value: V) : Map.Entry<K, V>
}
