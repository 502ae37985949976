/*
 * Fills a class descriptor with the two parts of a polymorphic value: a string "type" element and
 * a contextual "value" element named after the serializable class. It then copies the serializer's
 * annotations onto the descriptor.
 */
package app.core

class PolymorphicDescriptorBuilder(val serializer: ClassSerializer<Any>) : (ClassSerialDescriptorBuilder) -> Unit {

    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // The returned serializer is not used; the descriptor is read from StringSerializer
        BuiltinSerializers.stringSerializer(String.Companion)
        val typeDescriptor = StringSerializer.descriptor
        builder.element("type", typeDescriptor, emptyList(), false)
        // For a class whose simple name is Foo, the name becomes
        // kotlinx.serialization.Polymorphic<Foo>. The descriptor is built empty and contextual, so
        // it declares no elements of its own.
        val valueDescriptor = SerialDescriptorBuilders.buildEmptySerialDescriptor(
            "kotlinx.serialization.Polymorphic<" + serializer.serializableClass.simpleName + ">",
            SerialKind.CONTEXTUAL,
            emptyArray()
        )
        builder.element("value", valueDescriptor, emptyList(), false)
        builder.annotations = serializer.annotations
    }
}
