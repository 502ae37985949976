/*
 * Converts a subscription-status service request to and from kotlinx.serialization structures with
 * fourteen indexed fields. SubscrStatusSerializer.deserialize reads elements by index into locals
 * and records each index it sees as a bit in flags. It hands the locals and flags to the seen1
 * constructor, which rejects input lacking status, subscrId or userId and puts defaults in place
 * of optional fields that were not seen. serialize delegates to the companion's write$Self, which
 * writes the three required fields unconditionally and each optional one only when
 * shouldWriteField allows it or its value differs from the default. Each field's index must agree
 * across childSerializers, the descriptor, the decoding branches, the flag bits and write$Self.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "EXPOSED_PROPERTY_TYPE")

package de.talnolor.hci.model

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.SerializationConstructorMarker
import app.core.SerializationHelper
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException
import app.core.makeNullable

/**
 * The with-argument makes kotlinx.serialization use SubscrStatusSerializer for this type.
 */
@Serializable(with = HCIServiceRequest_SubscrStatus.SubscrStatusSerializer::class)
open class HCIServiceRequest_SubscrStatus  : HCIServiceRequest {
	@JvmOverloads
	constructor(status: HCISubscrStatus, subscrId: Int, userId: String, channels: List<HCISubscrChannel> = emptyList(), conSubscr: HCISubscrCon? = null, eventHistory: HCISubscrEventHistory? = null, intvlSubscr: HCISubscrIntvl? = null, jnySubscr: HCISubscrJourney? = null, rssSubscr: HCISubscrRSS? = null, statSubscr: HCISubscrStatistics? = null, baim: Boolean = false, externalId: String? = null, language: String? = null, nPass: Int? = null ) : super() {
		this.status = status
		this.subscrId = subscrId
		this.userId = userId
		this.channels = channels
		this.conSubscr = conSubscr
		this.eventHistory = eventHistory
		this.intvlSubscr = intvlSubscr
		this.jnySubscr = jnySubscr
		this.rssSubscr = rssSubscr
		this.statSubscr = statSubscr
		this.baim = baim
		this.externalId = externalId
		this.language = language
		this.nPass = nPass
	}

	/**
	 * Reads and writes this type field by field against descriptor.
	 */
	class SubscrStatusSerializer : GeneratedSerializer<HCIServiceRequest_SubscrStatus> {
		/**
		 * Serializers for the 14 elements in index order; the slots for indexes 4 to 9 and 11 to
		 * 13 go through makeNullable, matching the nullable properties at those indexes, while
		 * channels at index 3 is a non-null list.
		 */
		override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
			HCISubscrStatus.serializer(),
			IntSerializer,
			StringSerializer,
			ArrayListSerializer(HCISubscrChannel.serializer()),
			makeNullable(HCISubscrCon.serializer()),
			makeNullable(HCISubscrEventHistory.serializer()),
			makeNullable(HCISubscrIntvl.serializer()),
			makeNullable(HCISubscrJourney.serializer()),
			makeNullable(HCISubscrRSS.serializer()),
			makeNullable(HCISubscrStatistics.serializer()),
			BooleanSerializer,
			makeNullable(StringSerializer),
			makeNullable(StringSerializer),
			makeNullable(IntSerializer)
		)
		/**
		 * Names the 14 elements under the class's full name; the second argument to addElement
		 * marks a field optional, so only status, subscrId and userId are declared required,
		 * matching the 0b111 mask checked in the seen1 constructor.
		 */
		override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_SubscrStatus", this, 14).apply {
			addElement("status", false)
			addElement("subscrId", false)
			addElement("userId", false)
			addElement("channels", true)
			addElement("conSubscr", true)
			addElement("eventHistory", true)
			addElement("intvlSubscr", true)
			addElement("jnySubscr", true)
			addElement("rssSubscr", true)
			addElement("statSubscr", true)
			addElement("baim", true)
			addElement("externalId", true)
			addElement("language", true)
			addElement("nPass", true)
		}
		/**
		 * The class has no type parameters, so there are no type-argument serializers.
		 */
		override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
		/**
		 * Loops over decodeElementIndex until it returns -1, the library's end-of-structure
		 * marker, so fields may arrive in any order; an index outside 0..13 raises
		 * UnknownFieldException.
		 */
		override fun deserialize(decoder: Decoder): HCIServiceRequest_SubscrStatus {
			decoder.beginStructure(descriptor).let { composite ->
				composite.decodeSequentially()
				// Locals start at null, zero or false; a value left unset because its field is
				// missing is never used as-is, since the seen1 constructor either reports a
				// missing required field or substitutes its own default for an optional one.
				var status: HCISubscrStatus? = null
				var subscrId = 0
				var userId: String? = null
				var channels: List<HCISubscrChannel>? = null
				var conSubscr: HCISubscrCon? = null
				var eventHistory: HCISubscrEventHistory? = null
				var intvlSubscr: HCISubscrIntvl? = null
				var jnySubscr: HCISubscrJourney? = null
				var rssSubscr: HCISubscrRSS? = null
				var statSubscr: HCISubscrStatistics? = null
				var baim: Boolean = false
				var externalId: String? = null
				var language: String? = null
				var nPass: Int? = null
				// Bit n of flags is set when element n is decoded; for example, input holding
				// status, subscrId, userId and language gives 0x1 | 0x2 | 0x4 | 0x1000 = 0x1007,
				// which the constructor receives as seen1.
				var flags = 0
				loop@ while (true) {
					when(val i = composite.decodeElementIndex(descriptor)) {
						-1 -> break@loop
						0 -> {
							status = composite.decodeSerializableElement(descriptor, 0, HCISubscrStatus.serializer(), status )
							flags = flags or 0x1
						}
						1 -> {
							subscrId = composite.decodeIntElement(descriptor, 1)
							// A decoded 0 looks the same as the local's starting value, so only
							// this bit tells the constructor that subscrId was present.
							flags = flags or 0x2
						}
						2 -> {
							userId = composite.decodeStringElement(descriptor, 2)
							flags = flags or 0x4
						}
						3 -> {
							channels = composite.decodeSerializableElement(descriptor, 3, ArrayListSerializer(HCISubscrChannel.serializer()), channels )
							flags = flags or 0x8
						}
						4 -> {
							conSubscr = composite.decodeNullableSerializableElement(descriptor, 4, HCISubscrCon.serializer(), conSubscr )
							flags = flags or 0x10
						}
						5 -> {
							eventHistory = composite.decodeNullableSerializableElement(descriptor, 5, HCISubscrEventHistory.serializer(), eventHistory )
							flags = flags or 0x20
						}
						6 -> {
							intvlSubscr = composite.decodeNullableSerializableElement(descriptor, 6, HCISubscrIntvl.serializer(), intvlSubscr )
							flags = flags or 0x40
						}
						7 -> {
							jnySubscr = composite.decodeNullableSerializableElement(descriptor, 7, HCISubscrJourney.serializer(), jnySubscr )
							flags = flags or 0x80
						}
						8 -> {
							rssSubscr = composite.decodeNullableSerializableElement(descriptor, 8, HCISubscrRSS.serializer(), rssSubscr )
							flags = flags or 0x100
						}
						9 -> {
							statSubscr = composite.decodeNullableSerializableElement(descriptor, 9, HCISubscrStatistics.serializer(), statSubscr )
							flags = flags or 0x200
						}
						10 -> {
							// A decoded false also sets bit 0x400; the constructor then keeps
							// false, which equals its default.
							baim = composite.decodeBooleanElement(descriptor, 10)
							flags = flags or 0x400
						}
						11 -> {
							// externalId, language and nPass go through the nullable element
							// decoder with the primitive serializers, unlike subscrId and userId,
							// which use decodeIntElement and decodeStringElement and cannot be
							// null.
							externalId = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, externalId )
							flags = flags or 0x800
						}
						12 -> {
							language = composite.decodeNullableSerializableElement(descriptor, 12, StringSerializer, language )
							flags = flags or 0x1000
						}
						13 -> {
							nPass = composite.decodeNullableSerializableElement(descriptor, 13, IntSerializer, nPass )
							flags = flags or 0x2000
						}
						else -> throw UnknownFieldException(i)
					}
				}
				// endStructure is reached only after the loop ends normally; an
				// UnknownFieldException or a failure inside an element decoder leaves before it.
				composite.endStructure(descriptor)
				// Passes flags as seen1 and null as the marker; required-field checks happen in
				// that constructor, not here, so a missing userId is reported through
				// SerializationHelper.throwMissingFieldException.
				return HCIServiceRequest_SubscrStatus(flags, status, subscrId, userId, channels, conSubscr, eventHistory, intvlSubscr, jnySubscr, rssSubscr, statSubscr, baim, externalId, language, nPass, null )
			}
		}
		override fun serialize(encoder: Encoder, value: HCIServiceRequest_SubscrStatus) {
			encoder.beginStructure(descriptor).let { writer ->
				HCIServiceRequest_SubscrStatus.`write$Self`(value, writer, descriptor)
				writer.writeMessageStart(descriptor)
			}
		}
		companion object {
			/**
			 * Shared serializer object; the seen1 constructor reads its descriptor when reporting
			 * missing fields.
			 */
			val instance = SubscrStatusSerializer()
		}
	}
	
	
	companion object {
		@JvmStatic
		fun `write$Self`(self: HCIServiceRequest_SubscrStatus, writer: CompositeEncoder, serialDesc: SerialDescriptor) {
			// The parent's write$Self is called first, so whatever it writes comes before index 0
			// of this class.
			HCIServiceRequest.`write$Self`(self, writer, serialDesc)
			writer.writeGroupField(serialDesc, 0, HCISubscrStatus.serializer(), self.status)
			// subscrId and userId are written without a condition under indexes 1 and 2, since
			// they have no default to omit.
			writer.writeInt32Field(1, self.subscrId, serialDesc)
			writer.writeString(2, self.userId, serialDesc)
			// The != compares contents, so any empty channels list counts as the default and is
			// left out unless shouldWriteField returns true; a list with one channel is always
			// written.
			if (writer.shouldWriteField(serialDesc) || self.channels != emptyList<HCISubscrChannel>()) writer.writeGroupField(serialDesc, 3, ArrayListSerializer(HCISubscrChannel.serializer()), self.channels)
			if (writer.shouldWriteField(serialDesc) || self.conSubscr != null) writer.writeMessageField(serialDesc, 4, HCISubscrCon.serializer(), self.conSubscr)
			if (writer.shouldWriteField(serialDesc) || self.eventHistory != null) writer.writeMessageField(serialDesc, 5, HCISubscrEventHistory.serializer(), self.eventHistory)
			if (writer.shouldWriteField(serialDesc) || self.intvlSubscr != null) writer.writeMessageField(serialDesc, 6, HCISubscrIntvl.serializer(), self.intvlSubscr)
			if (writer.shouldWriteField(serialDesc) || self.jnySubscr != null) writer.writeMessageField(serialDesc, 7, HCISubscrJourney.serializer(), self.jnySubscr)
			if (writer.shouldWriteField(serialDesc) || self.rssSubscr != null) writer.writeMessageField(serialDesc, 8, HCISubscrRSS.serializer(), self.rssSubscr)
			if (writer.shouldWriteField(serialDesc) || self.statSubscr != null) writer.writeMessageField(serialDesc, 9, HCISubscrStatistics.serializer(), self.statSubscr)
			// baim is written only when true or when shouldWriteField returns true, so false is
			// normally left out and is restored as false by the seen1 constructor.
			if (writer.shouldWriteField(serialDesc) || self.baim) writer.writeBoolField(serialDesc, 10, self.baim)
			if (writer.shouldWriteField(serialDesc) || self.externalId != null) writer.writeMessageField(serialDesc, 11, StringSerializer, self.externalId)
			if (writer.shouldWriteField(serialDesc) || self.language != null) writer.writeMessageField(serialDesc, 12, StringSerializer, self.language)
			if (writer.shouldWriteField(serialDesc) || self.nPass != null) writer.writeMessageField(serialDesc, 13, IntSerializer, self.nPass)
		}
		
	}
	
	/** Used by the serializer; each bit of [seen1] marks a decoded field, the first three are required. */
	@Suppress("UNUSED_PARAMETER")
	constructor(seen1: Int, status: HCISubscrStatus?, subscrId: Int, userId: String?, channels: List<HCISubscrChannel>?, conSubscr: HCISubscrCon?, eventHistory: HCISubscrEventHistory?, intvlSubscr: HCISubscrIntvl?, jnySubscr: HCISubscrJourney?, rssSubscr: HCISubscrRSS?, statSubscr: HCISubscrStatistics?, baim: Boolean, externalId: String?, language: String?, nPass: Int?, serializationConstructorMarker: SerializationConstructorMarker?) : super (seen1, serializationConstructorMarker) {
		// Example: seen1 = 0x1007 gives 0x1007 and 0b111 = 0b111, so construction continues; seen1
		// = 0x3 (userId missing) gives 0b011, and the helper is called with seen1, the mask and
		// the descriptor.
		if (0b111 != (seen1 and 0b111)) SerializationHelper.throwMissingFieldException(seen1, 0b111, SubscrStatusSerializer.instance.descriptor)
		// Bit 0 being set means status came from decodeSerializableElement with a non-nullable
		// serializer, which is why it is asserted non-null here.
		this.status = status!!
		this.subscrId = subscrId
		this.userId = userId!!
		// channels falls back to an empty list when bit 3 is clear; when the bit is set, the
		// decoded list is asserted non-null.
		this.channels = if((seen1 and 0b1000) == 0) emptyList() else channels!!
		// Fields 4 to 13 follow one pattern: the decoded value if its bit is set, otherwise the
		// default, which is null for all but baim (false, bit 0x400).
		this.conSubscr = if((seen1 and 0b10000) == 0) null else conSubscr
		this.eventHistory = if((seen1 and 0b100000) == 0) null else eventHistory
		this.intvlSubscr = if((seen1 and 0b1000000) == 0) null else intvlSubscr
		this.jnySubscr = if((seen1 and 0b10000000) == 0) null else jnySubscr
		this.rssSubscr = if((seen1 and 0b100000000) == 0) null else rssSubscr
		this.statSubscr = if((seen1 and 0b1000000000) == 0) null else statSubscr
		this.baim = if((seen1 and 0b10000000000) == 0) false else baim
		this.externalId = if((seen1 and 0b100000000000) == 0) null else externalId
		this.language = if((seen1 and 0b1000000000000) == 0) null else language
		this.nPass = if((seen1 and 0b10000000000000) == 0) null else nPass
	}
	/**
	 * status, subscrId and userId have no initializer; both constructors assign them, and
	 * deserialization refuses input lacking any of them.
	 */
	var status : HCISubscrStatus
	var subscrId : Int
	var userId : String
	/** Vorhandene Benachrichtigungskanäle */
	var channels : List<HCISubscrChannel>
	/**
	 * The = null initializers run before either constructor's body, which then assigns every one
	 * of these properties, so they only restate the default.
	 */
	var conSubscr : HCISubscrCon? = null
	var eventHistory : HCISubscrEventHistory? = null
	var intvlSubscr : HCISubscrIntvl? = null
	var jnySubscr : HCISubscrJourney? = null
	var rssSubscr : HCISubscrRSS? = null
	var statSubscr : HCISubscrStatistics? = null
	/**
	 * baim has no initializer; both constructors assign it, with false as the default.
	 */
	var baim : Boolean
	var externalId : String? = null
	/** Sprache der Benachrichtigungen */
	var language : String? = null
	/**
	 * nPass is nullable so that an absent value stays distinct from 0; write$Self leaves it out
	 * only when it is null and shouldWriteField returns false.
	 */
	var nPass : Int? = null
}
