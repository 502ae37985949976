/*
 * Holds a named group of journeys and converts it to and from kotlinx.serialization formats
 * through a hand-written serializer object. Reading collects elements by index into locals and
 * records each one as a bit in an int. That int goes to a constructor that gives every unread
 * field its default. Writing goes through the companion's write$Self, which leaves out a field
 * holding its default unless the encoder asks for it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "EXPOSED_PROPERTY_TYPE")

package de.talnolor.hci.model

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.KSerializer
import kotlin.collections.EmptyList
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.core.SerializationHelper
import kotlinx.serialization.internal.StringSerializer
import app.core.ToNullableTypeHelper
import kotlinx.serialization.UnknownFieldException

@Serializable(with = HCIJourneyMatchGroup.Serializer::class)
class HCIJourneyMatchGroup {
    /**
     * JvmOverloads lets Java callers drop trailing arguments, and every field has a default, so a
     * call with no arguments gives an empty, unnamed group.
     */
    @JvmOverloads
    constructor(journeys: List<HCIJourney> = EmptyList, name: String? = null, nameS: String? = null) {
        this.journeys = journeys
        this.name = name
        this.nameS = nameS
    }

    companion object {
        /**
         * Each slot matches an element index, and only journeys stores a serializer here; the two
         * string elements pass StringSerializer directly.
         */
        private val childSerializers: Array<KSerializer<*>?> = arrayOf(ArrayListSerializer(HCIJourney.serializer()), null, null)

        @JvmStatic
        fun `write$Self`(group: HCIJourneyMatchGroup, output: CompositeEncoder, desc: SerialDescriptor) {
            val serializers = childSerializers
            val writeDefaults = output.shouldWriteField(desc)
            // An omitted journeys element is read back as EmptyList by the seen-mask constructor,
            // so skipping it here loses nothing on a round trip.
            if (writeDefaults || group.journeys != EmptyList) {
                output.writeGroupField(desc, 0, serializers[0], group.journeys)
            }
            // The string elements follow the same rule: a null name is left out and comes back as
            // null because its bit stays clear.
            if (output.shouldWriteField(desc) || group.name != null) {
                output.writeMessageField(desc, 1, StringSerializer, group.name)
            }
            if (output.shouldWriteField(desc) || group.nameS != null) {
                output.writeMessageField(desc, 2, StringSerializer, group.nameS)
            }
        }

    }

    var journeys: List<HCIJourney>
    var name: String?
    var nameS: String?

    constructor(seen1: Int, journeys: List<HCIJourney>?, name: String?, nameS: String?, serializationConstructorMarker: SerializationConstructorMarker?) {
        // No element is required, so this mask check never matches
        if ((seen1 and 0) != 0) {
            SerializationHelper.throwMissingFieldException(seen1, 0, Serializer.descriptor)
            throw NullPointerException()
        }
        // Bit 1 stands for journeys, 2 for name and 4 for nameS, and a clear bit gives the
        // default; for example, seen1 = 2 yields EmptyList, the decoded name and a null nameS.
        this.journeys = if ((seen1 and 1) == 0) EmptyList else journeys!!
        this.name = if ((seen1 and 2) == 0) null else name
        this.nameS = if ((seen1 and 4) == 0) null else nameS
    }

    object Serializer : GeneratedSerializer<HCIJourneyMatchGroup> {
        /**
         * Element names and their order must match the indices used in write$Self and deserialize,
         * and the true flag marks each element optional.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIJourneyMatchGroup", Serializer, 3).apply {
            addElement("journeys", true)
            addElement("name", true)
            addElement("nameS", true)
        }

        /**
         * The strings are wrapped as nullable because both name fields accept null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                HCIJourneyMatchGroup.childSerializers[0]!!,
                ToNullableTypeHelper.makeNullable(StringSerializer),
                ToNullableTypeHelper.makeNullable(StringSerializer)
        )

        override fun deserialize(decoder: Decoder): HCIJourneyMatchGroup {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            val serializers = HCIJourneyMatchGroup.childSerializers
            input.decodeSequentially()
            var journeys: List<HCIJourney>? = null
            var name: String? = null
            var nameS: String? = null
            // One bit per element that was read
            var seen = 0
            var reading = true
            // The loop runs until decodeElementIndex returns -1, and elements may come in any
            // order; a repeated index receives the value read before it.
            while (reading) {
                val index = input.decodeElementIndex(desc)
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                // Any index other than 0, 1 or 2 stops decoding with
                                // UnknownFieldException.
                                throw UnknownFieldException(index)
                            }
                            nameS = input.decodeNullableSerializableElement(desc, 2, StringSerializer, nameS) as String?
                            seen = seen or 4
                        } else {
                            name = input.decodeNullableSerializableElement(desc, 1, StringSerializer, name) as String?
                            seen = seen or 2
                        }
                    } else {
                        journeys = input.decodeSerializableElement(desc, 0, serializers[0] as KSerializer<List<HCIJourney>>, journeys)
                        seen = seen or 1
                    }
                } else {
                    reading = false
                }
            }
            input.endStructure(desc)
            // Passing seen lets the constructor tell an absent element apart from one that was
            // read as null.
            return HCIJourneyMatchGroup(seen, journeys, name, nameS, null)
        }

        override fun serialize(encoder: Encoder, value: HCIJourneyMatchGroup) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            HCIJourneyMatchGroup.`write$Self`(value, output, desc)
            output.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }
}
