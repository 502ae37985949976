/*
 * Serializes lists of E through the collection base class: decoding fills a new ArrayList builder
 * and returns it as is, while toBuilder copies an existing list so that added elements never reach
 * the caller's list.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class ArrayListSerializer<E>(element: KSerializer<E>) : CollectionSerializerBase<E, MutableList<E>, MutableList<E>>(element) {
    override val descriptor: SerialDescriptor = ArrayListClassDesc(element.descriptor)

    override fun createBuilder(): MutableList<E> {
        return ArrayList()
    }

    override fun builderSize(builder: MutableList<E>): Int {
        return builder.size
    }

    override fun toBuilder(collection: MutableList<E>): MutableList<E> {
        return ArrayList(collection)
    }

    override fun toResult(builder: MutableList<E>): MutableList<E> {
        return builder
    }

    override fun insertAt(i: Int, collection: MutableList<E>, value: E) {
        // add(i, value) shifts later elements right, and i must be within 0..size or ArrayList
        // throws IndexOutOfBoundsException.
        collection.add(i, value)
    }
}
