/*
 * Builds list and map serializers from element serializers and makes any serializer nullable
 * without wrapping it twice.
 */
package app.core

import kotlin.jvm.internal.StringCompanionObject

fun <T : Any> listSerializer(elementSerializer: KSerializer<T>): ArrayListSerializer<T> =
    ArrayListSerializer(elementSerializer)

fun <K : Any, V : Any> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): MapContentSerializer<K, V> =
    MapContentSerializer(keySerializer, valueSerializer)

/**
 * A serializer whose descriptor is already nullable is returned cast as it is. Any other is
 * wrapped in SerializerWrapper.
 */
fun <T : Any> KSerializer<T>.makeNullable(): KSerializer<T?> =
    if (descriptor.isNullable) this as KSerializer<T?> else SerializerWrapper(this)

/**
 * Referencing the StringSerializer object triggers its class initialization on the first call.
 */
public fun StringCompanionObject.warmUp() {
    StringSerializer
}
