/*
 * Serializes DateTimeUnit polymorphically by forwarding every lookup and its descriptor to one
 * sealed class serializer built over the DayBased, MonthBased and TimeBased subclasses. The serial
 * name and base class stay fixed, so encoded type tags come from that sealed serializer.
 */
package app.core

import kotlin.reflect.KClass
import kotlinx.datetime.DateTimeUnit

object DateTimeUnitSerializer : AbstractPolymorphicSerializer<DateTimeUnit>() {
    /**
     * Subclasses and their serializers are paired by array position, so both arrays must keep the
     * same order.
     */
    private val sealedSerializer =
        SealedClassSerializer(
            serialName = "kotlinx.datetime.DateTimeUnit",
            baseClass = DateTimeUnit::class,
            subclasses =
                arrayOf(
                    DateTimeUnit.DayBased::class,
                    DateTimeUnit.MonthBased::class,
                    DateTimeUnit.TimeBased::class,
                ),
            subclassSerializers =
                arrayOf(
                    DayBasedDateTimeUnitSerializer,
                    MonthBasedDateTimeUnitSerializer,
                    TimeBasedDateTimeUnitSerializer,
                ),
        )

    override val baseClass: KClass<DateTimeUnit>
        get() = DateTimeUnit::class

    /**
     * Decoding picks the subclass serializer from the class name read from the input; an unknown
     * name gives null.
     */
    override fun findPolymorphicSerializerOrNull(
        decoder: CompositeDecoder,
        klassName: String?,
    ): DeserializationStrategy<out DateTimeUnit>? = sealedSerializer.findPolymorphicSerializerOrNull(decoder, klassName)

    /**
     * Encoding picks the serializer from the runtime subclass of the value.
     */
    override fun findPolymorphicSerializerOrNull(
        encoder: Encoder,
        value: DateTimeUnit,
    ): SerializationStrategy<DateTimeUnit>? = sealedSerializer.findPolymorphicSerializerOrNull(encoder, value)

    override val descriptor: SerialDescriptor
        get() = sealedSerializer.descriptor
}
