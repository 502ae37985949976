@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlinx.serialization.internal.throwArrayMissingFieldException
import kotlinx.serialization.internal.throwMissingFieldException

// The serialization helpers that the hand-written model serializers call, under the names they use;
// each hands on to kotlinx-serialization.

fun <T : Any> makeNullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable

object SerializationHelper {
    // The library's functions always throw but are declared to return Unit.
    fun throwMissingFieldException(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing {
        kotlinx.serialization.internal.throwMissingFieldException(seen, goldenMask, descriptor)
        throw IllegalStateException()
    }

    fun throwArrayMissingFieldException(seenArray: IntArray, goldenMaskArray: IntArray, descriptor: SerialDescriptor): Nothing {
        kotlinx.serialization.internal.throwArrayMissingFieldException(seenArray, goldenMaskArray, descriptor)
        throw IllegalStateException()
    }
}

typealias PluginExceptions = SerializationHelper

object ToNullableTypeHelper {
    fun <T : Any> makeNullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}

typealias SerializerUtilsKt2 = ToNullableTypeHelper

object EnumDescriptors {
    fun <T : Enum<T>> createAnnotatedEnumSerializer(
        serialName: String,
        values: Array<T>,
        names: Array<String?>,
        annotations: Array<Array<Annotation>?>,
    ): KSerializer<T> = createAnnotatedEnumSerializer(serialName, values, names, annotations, null)

    @Suppress("UNCHECKED_CAST")
    fun <T> createEnumDescriptor(
        qualifiedName: String,
        enumValues: Array<out Enum<*>>,
        enumValueNames: Array<String?>,
        enumValueAnnotations: Array<Array<Annotation>?>,
    ): KSerializer<T> = annotated<Marker>(qualifiedName, enumValues, enumValueNames, enumValueAnnotations) as KSerializer<T>

    // The cast to E's array is unchecked here (E is erased), so the caller's enum array passes as it is.
    @Suppress("UNCHECKED_CAST")
    private fun <E : Enum<E>> annotated(name: String, values: Array<out Enum<*>>, names: Array<String?>, annotations: Array<Array<Annotation>?>): KSerializer<E> =
        createAnnotatedEnumSerializer(name, values as Array<E>, names, annotations, null)

    // Stands for the enum type the caller's values have; the serializer reads only their names and ordinals.
    private enum class Marker
}

object EmptyTypeParametersSerializers {
    val EMPTY_SERIALIZER_ARRAY: Array<KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
}
