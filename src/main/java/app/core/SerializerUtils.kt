/*
 * Maps classes and types to serializers. createSerializer picks a built-in serializer for standard
 * collections, maps, entries, pairs, triples and arrays from positional type-argument serializers,
 * and otherwise asks SerializerFactory to build the class's own serializer.
 * typeArgumentSerializers collects those argument serializers in a strict or a lenient mode. The
 * OrThrow helpers turn a null lookup into a SerializerNotFoundException whose message names the
 * unregistered class.
 */
package app.core

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.reflect.KClass

/**
 * Ignores the property descriptor and just returns the supplier's own value.
 */
fun ValueSupplier.invokeSafe(p: KPropertyDescriptor): Any? = invoke()

/**
 * Picks the built-in serializer for collections, maps, entries, pairs, triples and arrays,
 * falling back to the serializer generated for [rootClass].
 */
fun createSerializer(
    rootClass: KClass<*>,
    serializers: ArrayList<KSerializer<*>>,
    elementClassifierIfArray: () -> KClass<*>?,
): KSerializer<*>? {
    // Arguments are read by position: index 0 is the element or key, 1 the value, 2 a triple's
    // third part. A list shorter than the chosen case needs makes ArrayList.get throw
    // IndexOutOfBoundsException. Interface and linked types share one serializer, while HashSet
    // and HashMap get their own.
    val serializer: KSerializer<*>? = when (rootClass) {
        Collection::class, List::class, MutableList::class, ArrayList::class -> ArrayListSerializer(serializers[0])
        HashSet::class -> HashSetSerializer(serializers[0])
        Set::class, MutableSet::class, LinkedHashSet::class -> LinkedHashSetSerializer(serializers[0])
        HashMap::class -> HashMapSerializer(serializers[0], serializers[1])
        Map::class, MutableMap::class, LinkedHashMap::class -> LinkedHashMapSerializer(serializers[0], serializers[1])
        Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
        Pair::class -> PairSerializer(serializers[0], serializers[1])
        Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
        else -> {
            if (rootClass.java.isArray) {
                // Reached only for array classes; a null component class here throws
                // NullPointerException.
                val componentClass = elementClassifierIfArray()!!
                ArraySerializer(
                    componentClass,
                    serializers[0] as KSerializer<Nothing>
                )
            } else null
        }
    }
    // Only a non-array class outside the listed cases gets here, and its argument serializers are
    // passed on as varargs.
    return serializer ?: SerializerFactory.constructSerializer(rootClass.java, *serializers.toTypedArray())
}

fun serializerOrThrow(module: u0, type: KTypeRef): KSerializer<*> =
    SerializerLookup.serializerByType(module, type, true)
        ?: throw SerializerNotFoundException(
            PlatformSerializers.notRegisteredMessage(PlatformSerializers.classOf(type))
        )

fun KClass<*>.classSerializerOrThrow(): KSerializer<*> = findSerializer()
    ?: throw SerializerNotFoundException(PlatformSerializers.notRegisteredMessage(this))

fun Theme.serializerForJavaType(type: Type): KSerializer<*> {
    return JavaTypeSerializers.serializerByJavaType(this, type, true)
        ?: throw SerializerNotFoundException(
            PlatformSerializers.notRegisteredMessage(JavaTypeSerializers.rawClass(type).kotlin)
        )
}

/**
 * Tries a serializer constructed with no type arguments first, and only then the built-in table
 * keyed by this class.
 */
fun KClass<*>.findSerializer(): KSerializer<*>? {
    return SerializerFactory.constructSerializer(java, *emptyArray<KSerializer<*>>()) ?: BuiltinSerializers.byClass[this]
}

/**
 * Returns null when a type argument has no serializer and [failOnMissing] is false;
 * throws instead when it is true.
 */
fun typeArgumentSerializers(
    module: u0,
    typeArguments: List<KTypeRef>,
    failOnMissing: Boolean,
): ArrayList<KSerializer<*>>? {
    val serializers = ArrayList<KSerializer<*>>(typeArguments.size)
    return if (failOnMissing) {
        typeArguments.forEach { serializers.add(serializerOrThrow(module, it)) }
        serializers
    } else {
        for (t in typeArguments) {
            // Lenient mode stops at the first missing argument and discards the serializers
            // already found; empty input yields an empty list in both modes.
            val s = SerializerLookup.serializerByType(module, t, false) ?: return null
            serializers.add(s)
        }
        serializers
    }
}
