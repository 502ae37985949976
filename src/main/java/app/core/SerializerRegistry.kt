/*
 * Keeps four serializer lookups behind caches: plain and nullable lookups by class alone, and
 * plain and nullable ones built from a class plus its type arguments. Each cache uses the
 * synchronized variant when DebugFlags.enabled is true and the unsynchronized one otherwise,
 * decided once when the object initializes.
 */
package app.core

import kotlin.reflect.KClass
import kotlin.reflect.KType

object SerializerRegistry {

    val serializer = if (DebugFlags.enabled) {
        SynchronizedCache(action = SerializerLookup)
    } else {
        UnsynchronizedCache(action = SerializerLookup)
    }

    /**
     * Yields null when findSerializer finds none for the class.
     */
    private object SerializerLookup : (KClass<Any>) -> KSerializer<Any>? {
        override fun invoke(it: KClass<Any>): KSerializer<Any>? {
            return it.findSerializer()
        }
    }

    val wildcardSerializer = if (DebugFlags.enabled) {
        SynchronizedCache(action = NullableSerializerLookup)
    } else {
        UnsynchronizedCache(action = NullableSerializerLookup)
    }

    private object NullableSerializerLookup : (KClass<Any>) -> KSerializer<Any?>? {
        override fun invoke(it: KClass<Any>): KSerializer<Any?>? {
            // Same lookup as SerializerLookup, with the found serializer made nullable; a missing
            // serializer stays null.
            return it.findSerializer()?.makeNullable()
        }
    }

    /**
     * This cache holds the nullable parameterized results; wildcardCache below holds the non-null
     * ones.
     */
    val cache = if (DebugFlags.enabled) {
        SynchronizedWildcardCache(action = NullableParameterizedSerializerFactory)
    } else {
        UnsynchronizedWildcardCache(action = NullableParameterizedSerializerFactory)
    }

    private object NullableParameterizedSerializerFactory : (KClass<Any>, List<KType>) -> KSerializer<Any?>? {
        /**
         * The !! throws if typeArgumentSerializers returns null for these types, while a null from
         * createSerializer makes the whole result null before makeNullable is applied.
         */
        override fun invoke(
            kclass: KClass<Any>,
            types: List<KType>
        ): KSerializer<Any?>? =
            INVARIANT.typeArgumentSerializers(types, true)!!.let { args ->
                kclass.createSerializer(
                    typeArguments = args,
                    typeList = NullableTypeListProvider(types)
                )
            }?.makeNullable()
    }

    val wildcardCache = if (DebugFlags.enabled) {
        SynchronizedWildcardCache(action = ParameterizedSerializerFactory)
    } else {
        UnsynchronizedWildcardCache(action = ParameterizedSerializerFactory)
    }

    /**
     * Like the nullable factory above, but it passes TypeListProvider and skips makeNullable, so
     * the result type is non-null.
     */
    private object ParameterizedSerializerFactory : (KClass<Any>, List<KType>) -> KSerializer<Any>? {
        override fun invoke(
            kclass: KClass<Any>,
            types: List<KType>
        ): KSerializer<Any>? =
            INVARIANT.typeArgumentSerializers(types, true)!!.let { args ->
                kclass.createSerializer(
                    typeArguments = args,
                    typeList = TypeListProvider(types)
                )
            }
    }
}
