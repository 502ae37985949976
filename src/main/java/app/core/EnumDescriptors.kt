/*
 * Builds enum serializers, either with a descriptor that lists each constant's serial name and
 * annotations or from the plain values alone.
 */
package app.core

public fun <T : Enum<T>> createEnumDescriptor(
    serialName: String,
    values: Array<T>,
    names: Array<String?>,
    entryAnnotations: Array<Array<Annotation>?>
): EnumValueSerializer<T> {
    val descriptor = EnumTypeDescriptor(serialName, values.size)
    values.forEachIndexed { i, value ->
        descriptor.addElement(names.getOrNull(i) ?: value.name, false)
        entryAnnotations.getOrNull(i)?.forEach { descriptor.pushAnnotation(it) }
    }
    return EnumValueSerializer(serialName, values, descriptor)
}

public fun <T : Enum<T>> createSimpleEnumDescriptor(serialName: String, values: Array<T>): EnumValueSerializer<T> =
    EnumValueSerializer(serialName, values)
