/*
 * Encodes a map as one flat run of alternating key and value elements and decodes it back into a
 * mutable map builder, one entry at a time. For example, {a=1, b=2} is written at indices 0:a,
 * 1:1, 2:b and 3:2.
 */
package app.core

abstract class KeyValueMapSerializer<Key, Value, Collection, Builder : MutableMap<Key, Value>>(
    val keySerializer: y63<Key>,
    val valueSerializer: y63<Value>,
) : q0<Map.Entry<Key, Value>, Collection, Builder>() {

    final override fun f(decoder: u80, index: Int, builder: Builder, checkIndex: Boolean) {
        val key = decoder.F(descriptor, index, keySerializer, null)
        val valueIndex: Int
        if (checkIndex) {
            valueIndex = decoder.g(descriptor)
            // With checkIndex set, the decoder must report the value's index right after its key,
            // or require throws IllegalArgumentException.
            require(valueIndex == index + 1) {
                "Value must follow key in a map, index for key: $index, returned index for value: $valueIndex"
            }
        } else {
            valueIndex = index + 1
        }
        // Outside that merge case, a repeated key's value replaces the earlier one through put.
        val containsKey = builder.containsKey(key)
        // An existing non-primitive value is merged with the newly decoded one
        builder.put(
            key,
            if (containsKey && valueSerializer.descriptor.e() !is yw4) {
                decoder.F(descriptor, valueIndex, valueSerializer, gz3.h(builder, key))
            } else {
                decoder.F(descriptor, valueIndex, valueSerializer, null)
            },
        )
    }

    final override fun serialize(encoder: wa1, value: Collection) {
        d(value)
        val collectionDescriptor = descriptor
        val composite = encoder.C(collectionDescriptor)
        val iterator = c(value)
        // The index goes up twice per entry, so entry n takes indices 2n and 2n+1.
        var index = 0
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val entryValue = entry.value
            composite.v(descriptor, index++, keySerializer, key)
            composite.v(descriptor, index++, valueSerializer, entryValue)
        }
        composite.c(collectionDescriptor)
    }
}
