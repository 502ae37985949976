/*
 * Holds a GIS route request and converts it to and from kotlinx.serialization formats through its
 * own serializer. Encoding goes serialize, then writeSelf, which writes the parent's data first
 * and then elements 0 to 12, leaving out optional ones that still hold their defaults. Decoding
 * reads elements in any order into locals and records each one seen as a bit in a mask. It then
 * calls the mask-taking constructor, which rejects input lacking either required field and fills
 * absent ones with defaults. The companion's childSerializers array, indexed by element number, is
 * shared by both directions, so element order must match across the descriptor, writeSelf,
 * deserialize and that constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "EXPOSED_PROPERTY_TYPE")

package de.talnolor.hci.model

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The annotation sends all serialization of this class through Companion.Serializer, so adding,
 * removing or reordering a property means editing the descriptor, writeSelf, deserialize and the
 * mask-taking constructor together.
 */
@Serializable(with = HCIServiceRequest_GisRoute.Companion.Serializer::class)
open class HCIServiceRequest_GisRoute : HCIServiceRequest {
	/**
	 * getDescription and getPolyline are the only required elements: they have indices 0 and 1,
	 * are added with optional set to false, and form mask 3 in the deserializing constructor.
	 */
	var getDescription: Boolean
	var getPolyline: Boolean
	/**
	 * Optional
	 */
	var arrLoc: HCILocation?
	/**
	 * Optional
	 */
	var depLoc: HCILocation?
	/**
	 * Optional
	 * 
	 * Filter for GIS Trip Options
	 */
	var gisFltrL: List<HCIGisFilter>
	/**
	 * Optional
	 */
	var date: String?
	/**
	 * Optional
	 */
	var frwd: Boolean
	/**
	 * Optional
	 *
	 * Needs to be requested explicitly
	 */
	var getEco: Boolean
	/**
	 * Optional
	 */
	var getTrafficMsg: Boolean
	/**
	 * Optional
	 */
	var gisCtx: String?
	/**
	 * Optional
	 */
	var mode: HCIGisRouteMode
	/**
	 * Optional
	 */
	var time: String?
	/**
	 * Optional
	 *
	 * Defines type of gis route search
	 */
	var type: HCIGisType

	companion object {
		/**
		 * Positions match element indices, and only indices 4, 10 and 12 hold a serializer. The
		 * other entries are null because writeSelf and deserialize name those serializers
		 * directly, while Serializer.childSerializers dereferences only these three with !!.
		 */
		private val childSerializers: Array<KSerializer<*>?> =
			arrayOf(
				null,
				null,
				null,
				null,
				ArrayListSerializer(HCIGisFilter.serializer()),
				null,
				null,
				null,
				null,
				null,
				HCIGisRouteMode.serializer(),
				null,
				HCIGisType.serializer(),
			)

		
		/**
		 * Writes parent data and then this class's elements in index order on an encoder that
		 * serialize has already opened. The two required booleans are written without a check.
		 */
		@JvmStatic
		fun writeSelf(
			self: HCIServiceRequest_GisRoute,
			o: CompositeEncoder,
			localDesc: SerialDescriptor,
		) {
			var ys: Array<KSerializer<*>?> = childSerializers

			// The parent's writeSelf receives the same encoder and descriptor, so it runs inside
			// the same structure before element 0.
			HCIServiceRequest.writeSelf(self, o, localDesc)
			o.encodeBooleanElement(localDesc, 0, self.getDescription)
			o.encodeBooleanElement(localDesc, 1, self.getPolyline)
			// An optional field is written when it differs from its constructor default, or
			// whenever o.shouldWriteField(localDesc) is true. Fields left at the default are omitted,
			// and the reader restores them from the same defaults.
			if (o.shouldWriteField(localDesc) || self.arrLoc != null) {
				o.encodeNullableSerializableElement(localDesc, 2, HCILocation.serializer(), self.arrLoc)
			}
			if (o.shouldWriteField(localDesc) || self.depLoc != null) {
				o.encodeNullableSerializableElement(localDesc, 3, HCILocation.serializer(), self.depLoc)
			}
			// The comparison uses list equality, so any empty list counts as the default and is
			// skipped, not only the instance that the constructor default creates.
			if (o.shouldWriteField(localDesc) || self.gisFltrL != kotlin.collections.emptyList<HCIGisFilter>()) {
				o.encodeSerializableElement(localDesc, 4, ys[4] as KSerializer<List<HCIGisFilter>>, self.gisFltrL)
			}
			if (o.shouldWriteField(localDesc) || self.date != null) {
				o.encodeNullableSerializableElement(localDesc, 5, StringSerializer, self.date)
			}
			if (o.shouldWriteField(localDesc) || self.frwd != false) {
				o.encodeBooleanElement(localDesc, 6, self.frwd)
			}
			if (o.shouldWriteField(localDesc) || self.getEco != false) {
				o.encodeBooleanElement(localDesc, 7, self.getEco)
			}
			// The default here is true, unlike frwd and getEco. An explicit false is always
			// written, and true is only written when o.shouldWriteField(localDesc) is true.
			if (o.shouldWriteField(localDesc) || self.getTrafficMsg != true) {
				o.encodeBooleanElement(localDesc, 8, self.getTrafficMsg)
			}
			if (o.shouldWriteField(localDesc) || self.gisCtx != null) {
				o.encodeNullableSerializableElement(localDesc, 9, StringSerializer, self.gisCtx)
			}
			// mode and type use the U constants as their defaults, so HCIGisRouteMode.U is left
			// out unless shouldWriteField returns true, and any other mode is always written.
			if (o.shouldWriteField(localDesc) || self.mode != HCIGisRouteMode.U) {
				o.encodeSerializableElement(localDesc, 10, ys[10] as KSerializer<HCIGisRouteMode>, self.mode)
			}
			if (o.shouldWriteField(localDesc) || self.time != null) {
				o.encodeNullableSerializableElement(localDesc, 11, StringSerializer, self.time)
			}
			if (o.shouldWriteField(localDesc) || self.type != HCIGisType.U) {
				o.encodeSerializableElement(localDesc, 12, ys[12] as KSerializer<HCIGisType>, self.type)
			}
		}

		object Serializer : GeneratedSerializer<HCIServiceRequest_GisRoute> {
			/**
			 * Returns one serializer per element, 13 in descriptor order, with nullable wrappers
			 * where the property is nullable; a mismatch here would pair an element with the wrong
			 * serializer.
			 */
			override fun childSerializers(
			): Array<KSerializer<*>> {
				var ys: Array<KSerializer<*>?> = HCIServiceRequest_GisRoute.childSerializers

				return arrayOf(
					BooleanSerializer,
					BooleanSerializer,
					HCILocation.serializer().nullable,
					HCILocation.serializer().nullable,
					ys[4]!!,
					StringSerializer.nullable,
					BooleanSerializer,
					BooleanSerializer,
					BooleanSerializer,
					StringSerializer.nullable,
					ys[10]!!,
					StringSerializer.nullable,
					ys[12]!!,
				)
			}

			/**
			 * The serial name and the count of 13 must match the elements added below; the second
			 * argument of addElement marks whether an element may be absent from input.
			 */
			override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_GisRoute", Serializer, 13)
					.apply {
						addElement("getDescription", false)
						addElement("getPolyline", false)
						addElement("arrLoc", true)
						addElement("depLoc", true)
						addElement("gisFltrL", true)
						addElement("date", true)
						addElement("frwd", true)
						addElement("getEco", true)
						addElement("getTrafficMsg", true)
						addElement("gisCtx", true)
						addElement("mode", true)
						addElement("time", true)
						addElement("type", true)
					}

 			/**
 			 * The class has no type parameters, so there are no parameter serializers to report.
 			 */
 			override fun typeParametersSerializers(): Array<KSerializer<*>> {
 				return EMPTY_SERIALIZER_ARRAY
			}

			/**
			 * Loops over decodeElementIndex until it returns -1, decodes each index into its own
			 * local, and ORs in bit 1 shl index; any index outside 0 to 12 throws
			 * UnknownFieldException.
			 */
			override fun deserialize(
				i: Decoder,
			): HCIServiceRequest_GisRoute {
				var localDesc = descriptor
				var localInput = i.beginStructure(localDesc)
				var ys: Array<KSerializer<*>?> = childSerializers

				// The returned flag is not used, and elements are read through the index loop
				// below in every case.
				localInput.decodeSequentially()

				// Bit n means element n was present. For example, input holding getDescription,
				// getPolyline and mode gives 1 or 2 or 1024, which is 1027.
				var bitMask0 = 0

				var local0 = false
				var local1 = false
				var local2: HCILocation? = null
				var local3: HCILocation? = null
				var local4: List<HCIGisFilter>? = null
				var local5: String? = null
				var local6 = false
				var local7 = false
				var local8 = false
				var local9: String? = null
				var local10: HCIGisRouteMode? = null
				var local11: String? = null
				var local12: HCIGisType? = null

				var done = false

				while (!done) {
					var i = localInput.decodeElementIndex(localDesc)

					when (i) {
						-1 -> {
							done = true
						}
						0 -> {
							local0 = localInput.decodeBooleanElement(localDesc, 0)
							bitMask0 = bitMask0 or 1
						}
						1 -> {
							local1 = localInput.decodeBooleanElement(localDesc, 1)
							bitMask0 = bitMask0 or 2
						}
						2 -> {
							// The current local is passed as the previous value, so a repeated
							// element is decoded with the earlier result available instead of
							// starting from null.
							local2 = localInput.decodeNullableSerializableElement(localDesc, 2, HCILocation.serializer(), local2) as HCILocation?
							bitMask0 = bitMask0 or 4
						}
						3 -> {
							local3 = localInput.decodeNullableSerializableElement(localDesc, 3, HCILocation.serializer(), local3) as HCILocation?
							bitMask0 = bitMask0 or 8
						}
						4 -> {
							// Index 4 takes its list serializer from ys[4], which is the same
							// ArrayListSerializer that writeSelf uses for encoding.
							local4 = localInput.decodeSerializableElement(localDesc, 4, ys[4]!!, local4) as List<HCIGisFilter>?
							bitMask0 = bitMask0 or 16
						}
						5 -> {
							local5 = localInput.decodeNullableSerializableElement(localDesc, 5, StringSerializer, local5) as String?
							bitMask0 = bitMask0 or 32
						}
						6 -> {
							local6 = localInput.decodeBooleanElement(localDesc, 6)
							bitMask0 = bitMask0 or 64
						}
						7 -> {
							local7 = localInput.decodeBooleanElement(localDesc, 7)
							bitMask0 = bitMask0 or 128
						}
						8 -> {
							local8 = localInput.decodeBooleanElement(localDesc, 8)
							bitMask0 = bitMask0 or 256
						}
						9 -> {
							local9 = localInput.decodeNullableSerializableElement(localDesc, 9, StringSerializer, local9) as String?
							bitMask0 = bitMask0 or 512
						}
						10 -> {
							local10 = localInput.decodeSerializableElement(localDesc, 10, ys[10]!!, local10) as HCIGisRouteMode?
							bitMask0 = bitMask0 or 1024
						}
						11 -> {
							local11 = localInput.decodeNullableSerializableElement(localDesc, 11, StringSerializer, local11) as String?
							bitMask0 = bitMask0 or 2048
						}
						12 -> {
							local12 = localInput.decodeSerializableElement(localDesc, 12, ys[12]!!, local12) as HCIGisType?
							bitMask0 = bitMask0 or 4096
						}
						else -> throw UnknownFieldException(i)
					}
				}

				// The structure is closed only after the loop sees -1, so the decoder has consumed
				// the whole object before construction.
				localInput.endStructure(localDesc)

				// Locals for absent elements still hold placeholder values here; the constructor
				// replaces them with defaults according to bitMask0.
				return HCIServiceRequest_GisRoute(bitMask0, local0, local1, local2, local3, local4, local5, local6, local7, local8, local9, local10, local11, local12, null)
			}

			/**
			 * Opens a structure, writes everything through writeSelf, then closes it, so writeSelf
			 * never manages the structure itself.
			 */
			override fun serialize(encoder: Encoder, value: HCIServiceRequest_GisRoute) {
				var localDesc = descriptor
				var localOutput = encoder.beginStructure(localDesc)

				HCIServiceRequest_GisRoute.writeSelf(value, localOutput, localDesc)

 				localOutput.endStructure(localDesc)
			}
		}
	}

	/**
	 * Constructor with default parameters.
	 * 
	 *
	 * @param `arrLoc` Optional
	 * @param `depLoc` Optional
	 * @param `gisFltrL` Optional
	 * 
	 * Filter for GIS Trip Options
	 * @param `date` Optional
	 * @param `frwd` Optional
	 * @param `getEco` Optional
	 *
	 * Needs to be requested explicitly
	 * @param `getTrafficMsg` Optional
	 * @param `gisCtx` Optional
	 * @param `mode` Optional
	 * @param `time` Optional
	 * @param `type` Optional
	 *
	 * Defines type of gis route search
	 */
	@JvmOverloads
	constructor(
		getDescription: Boolean,
		getPolyline: Boolean,
		arrLoc: HCILocation? = null,
		depLoc: HCILocation? = null,
		gisFltrL: List<HCIGisFilter> = kotlin.collections.emptyList<HCIGisFilter>(),
		date: String? = null,
		frwd: Boolean = false,
		getEco: Boolean = false,
		getTrafficMsg: Boolean = true,
		gisCtx: String? = null,
		mode: HCIGisRouteMode = HCIGisRouteMode.U,
		time: String? = null,
		type: HCIGisType = HCIGisType.U,
	) {
		// The public constructor copies its arguments without checks, and its defaults are the
		// ones that writeSelf compares against to decide what to leave out.
		this.getDescription = getDescription
		this.getPolyline = getPolyline
		this.arrLoc = arrLoc
		this.depLoc = depLoc
		this.gisFltrL = gisFltrL
		this.date = date
		this.frwd = frwd
		this.getEco = getEco
		this.getTrafficMsg = getTrafficMsg
		this.gisCtx = gisCtx
		this.mode = mode
		this.time = time
		this.type = type
	}

	/**
	 * Used only by deserialize. seen0 is the presence mask, and both it and the marker are also
	 * handed to the superclass constructor.
	 */
	@Suppress("UNUSED_PARAMETER")
	constructor(
		seen0: Int,
		getDescription: Boolean,
		getPolyline: Boolean,
		arrLoc: HCILocation?,
		depLoc: HCILocation?,
		gisFltrL: List<HCIGisFilter>?,
		date: String?,
		frwd: Boolean,
		getEco: Boolean,
		getTrafficMsg: Boolean,
		gisCtx: String?,
		mode: HCIGisRouteMode?,
		time: String?,
		type: HCIGisType?,
		serializationConstructorMarker: SerializationConstructorMarker?,
	) : super (seen0, serializationConstructorMarker) {
		// Bits 0 and 1 must both be set. For example, seen0 = 1 (only getDescription) gives 1 and
		// 3 = 1, which is not 3, so the exception reports 3 as the required mask.
		if ((seen0 and 3) != 3) {
			throwMissingFieldException(seen0, 3, HCIServiceRequest_GisRoute.serializer().descriptor)
		}

		this.getDescription = getDescription
		this.getPolyline = getPolyline
		// Each optional property takes the decoded value only when its bit is set, and otherwise
		// the same default as the public constructor. For example, with getTrafficMsg absent, bit
		// 256 is clear and it becomes true.
		this.arrLoc = if ((seen0 and 4) != 0) arrLoc else null
		this.depLoc = if ((seen0 and 8) != 0) depLoc else null
		// The cast to a non-null list relies on a set bit 16 meaning deserialize stored a decoded
		// list in local4.
		this.gisFltrL = if ((seen0 and 16) != 0) gisFltrL as List<HCIGisFilter> else kotlin.collections.emptyList<HCIGisFilter>()
		this.date = if ((seen0 and 32) != 0) date else null
		this.frwd = if ((seen0 and 64) != 0) frwd else false
		this.getEco = if ((seen0 and 128) != 0) getEco else false
		this.getTrafficMsg = if ((seen0 and 256) != 0) getTrafficMsg else true
		this.gisCtx = if ((seen0 and 512) != 0) gisCtx else null
		// mode and type arrive as nullable locals; with their bits set the decoded enum is cast to
		// non-null, and otherwise U is used.
		this.mode = if ((seen0 and 1024) != 0) mode as HCIGisRouteMode else HCIGisRouteMode.U
		this.time = if ((seen0 and 2048) != 0) time else null
		this.type = if ((seen0 and 4096) != 0) type as HCIGisType else HCIGisType.U
	}
}
