/*
 * Chooses kotlinx.serialization serializers either from a runtime value or from type information.
 * The module's contextual serializers are checked before a class's own serializer. Collections
 * need one serializer shared by all their non-null elements, found by recursing per element.
 */
package app.core

import app.core.TypeInfo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

object SerializerUtils {
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalSerializationApi::class)
    fun serializerForValue(value: Any?, module: SerializersModule): KSerializer<Any> =
        when (value) {
            // Null has no type to inspect, so it is encoded as a nullable string.
            null -> {
                String.serializer()
                    .nullable
            }

            is List<*> -> ListSerializer(value.getCommonSerializer(module))
            is Array<*> -> (value.firstOrNull()?.let { serializerForValue(it, module) }
                ?: ListSerializer(String.serializer()))

            is Set<*> -> SetSerializer(value.getCommonSerializer(module))
            is Map<*, *> -> MapSerializer(
                value.keys.getCommonSerializer(module),
                value.values.getCommonSerializer(module)
            )

            else -> module.getContextual(value::class, emptyList())
                ?: value::class.serializer()
        } as KSerializer<Any>

    private fun Collection<*>.getCommonSerializer(module: SerializersModule): KSerializer<*> {
        // Serializers are deduplicated by serial name, so repeated element types count once.
        val elementSerializers =
            filterNotNull().map { serializerForValue(it, module) }.distinctBy { it.descriptor.serialName }

        // Mixed element types, such as a String and an Int, fail here with IllegalStateException.
        check(elementSerializers.count() <= 1) {
            "Serializing collections of different element types is not yet supported. " +
                    "Selected serializers: ${elementSerializers.map { it.descriptor.serialName }}"
        }

        val selectedSerializer: KSerializer<*> = elementSerializers.firstOrNull() ?: String.serializer()

        @Suppress("UNCHECKED_CAST")
        return when {
            // Nullability is added only when some element is null; an empty or all-null collection
            // defaults to String.
            selectedSerializer.descriptor.isNullable || none { it == null } -> selectedSerializer
            else -> (selectedSerializer as KSerializer<Any>).nullable
        }
    }

    /**
     * Returns a serializer to serialize the value of specified [typeInfo].
     */
    @OptIn(InternalSerializationApi::class)
    fun SerializersModule.serializerForTypeInfo(typeInfo: TypeInfo): KSerializer<*> {
        val kType = typeInfo.kotlinType
        val ktcl = typeInfo.type
        // a concrete type with arguments is looked up as a whole first
        (kType?.let { type -> if (type.arguments.isEmpty()) null else serializerOrNull(type) })?.let {
            return it
        }
        return when (val serializerByCategory = getContextual(ktcl, emptyList())) {
            null -> ktcl.serializer()
            else -> serializerByCategory
        }.let {
            // if kType is nullable, make our serializer nullable.
            @Suppress("UNCHECKED_CAST")
            if (kType != null && kType.isMarkedNullable)
                (it as KSerializer<Any>).nullable else it
        }
    }

    /**
     * Copies the string character by character into a new array of the same length.
     */
    fun String.toCharArray(): CharArray =
        CharArray(length).also { chars -> for (i in chars.indices) chars[i] = this[i] }
}
