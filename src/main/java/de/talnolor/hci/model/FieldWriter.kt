package de.talnolor.hci.model

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

// The element writes of the hand-written model serializers, under the names they call, on the
// library's CompositeEncoder. A field equal to its default is written only when the format asks
// for defaults.

fun CompositeEncoder.shouldWriteField(descriptor: SerialDescriptor): Boolean = shouldEncodeElementDefault(descriptor, 0)

fun CompositeEncoder.writeInt32Field(index: Int, value: Int, descriptor: SerialDescriptor) = encodeIntElement(descriptor, index, value)

fun CompositeEncoder.writeString(index: Int, value: String, descriptor: SerialDescriptor) = encodeStringElement(descriptor, index, value)

fun CompositeEncoder.writeBoolField(descriptor: SerialDescriptor, index: Int, value: Boolean) = encodeBooleanElement(descriptor, index, value)

@Suppress("UNCHECKED_CAST")
fun CompositeEncoder.writeGroupField(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<*>?, value: Any?) =
    encodeSerializableElement(descriptor, index, serializer as SerializationStrategy<Any?>, value)

@Suppress("UNCHECKED_CAST")
fun CompositeEncoder.writeMessageField(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<*>?, value: Any?) =
    encodeNullableSerializableElement(descriptor, index, serializer as SerializationStrategy<Any>, value)

fun CompositeEncoder.writeMessageStart(descriptor: SerialDescriptor) = endStructure(descriptor)
