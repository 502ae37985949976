/*
 * Reads and writes a response frame as JSON in two passes, so that its "res" payload gets a
 * concrete type picked from the frame's method. When decoding, the input is read once into a
 * JsonElement. The generated frame serializer then builds the frame, including meth, from that
 * element. The same element's "res" member is decoded again with the method-specific serializer
 * and assigned to the frame. When encoding, the generated serializer produces a JSON object whose
 * "res" entry is overwritten with the method-specific encoding, so both directions work only with
 * the kotlinx JSON format.
 */
package de.talnolor.hci.model

import app.core.hciJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Serializes a [HCIServiceResultFrame] whose "res" payload is typed by the frame's service method.
 */
class HCIServiceResultFrameSerializer : KSerializer<HCIServiceResultFrame> {
	/**
	 * Every nested encode and decode call uses this shared hciJson configuration rather than the
	 * settings of the encoder or decoder that invoked this serializer.
	 */
	val json: Json = hciJson
	/**
	 * Reusing the generated frame descriptor makes this serializer describe the same shape as the
	 * plain frame.
	 */
	override val descriptor: SerialDescriptor = HCIServiceResultFrame.serializer().descriptor

	/**
	 * Maps the method's string value to the serializer for its result class. For example, a frame
	 * whose meth value is "StationBoard" has its "res" read and written as
	 * HCIServiceResult_StationBoard. Matching is exact, including case.
	 */
	fun serializerFor(method: HCIServiceMethod?): KSerializer<out HCIServiceResult> {
		// A null method makes method?.value null, which matches no branch and falls through to the
		// else, throwing IllegalStateException. Any value not listed fails the same way.
		return when (method?.value) {
			"TripSearch" -> HCIServiceResult_TripSearch.serializer()
			"PartialSearch" -> HCIServiceResult_PartialSearch.serializer()
			"EventLocGeoPos" -> HCIServiceResult_EventLocGeoPos.serializer()
			"UserLogin" -> HCIServiceResult_UserLogin.serializer()
			"UserStore" -> HCIServiceResult_UserStore.serializer()
			"NotificationStore" -> HCIServiceResult_NotificationStore.serializer()
			"TariffSearch" -> HCIServiceResult_TariffSearch.serializer()
			"MatchMe" -> HCIServiceResult_MatchMe.serializer()
			"SubscrChannelUpdate" -> HCIServiceResult_SubscrChannelUpdate.serializer()
			"ShareLocation" -> HCIServiceResult_ShareLocation.serializer()
			"FeedbackSearch" -> HCIServiceResult_FeedbackSearch.serializer()
			"SubscrChannelConfirm" -> HCIServiceResult_SubscrChannelConfirm.serializer()
			"FeedbackMail" -> HCIServiceResult_FeedbackMail.serializer()
			"CheckInLocationStore" -> HCIServiceResult_CheckInLocationStore.serializer()
			"BestPriceSearch" -> HCIServiceResult_BestPriceSearch.serializer()
			"HimMatch" -> HCIServiceResult_HimMatch.serializer()
			"OneFieldSearch" -> HCIServiceResult_OneFieldSearch.serializer()
			"GraphGeoPos" -> HCIServiceResult_GraphGeoPos.serializer()
			"GeoFeatureGeoPos" -> HCIServiceResult_GeoFeatureGeoPos.serializer()
			"StructGraph" -> HCIServiceResult_StructGraph.serializer()
			"FeedbackStore" -> HCIServiceResult_FeedbackStore.serializer()
			"LocDetails" -> HCIServiceResult_LocDetails.serializer()
			"JourneyGraph" -> HCIServiceResult_JourneyGraph.serializer()
			"JourneyMatch" -> HCIServiceResult_JourneyMatch.serializer()
			"SubscrUserCreate" -> HCIServiceResult_SubscrUserCreate.serializer()
			"SubscrUserDelete" -> HCIServiceResult_SubscrUserDelete.serializer()
			"UserSearch" -> HCIServiceResult_UserSearch.serializer()
			"JourneyDetails" -> HCIServiceResult_JourneyDetails.serializer()
			"LineDetails" -> HCIServiceResult_LineDetails.serializer()
			"SubscrCreate" -> HCIServiceResult_SubscrCreate.serializer()
			"SubscrDelete" -> HCIServiceResult_SubscrDelete.serializer()
			"RatingSearch" -> HCIServiceResult_RatingSearch.serializer()
			"CheckInTripStore" -> HCIServiceResult_CheckInTripStore.serializer()
			"LocGeoReach" -> HCIServiceResult_LocGeoReach.serializer()
			"CheckInTripSearch" -> HCIServiceResult_CheckInTripSearch.serializer()
			"CheckInLocationSearch" -> HCIServiceResult_CheckInLocationSearch.serializer()
			"SubscrDetails" -> HCIServiceResult_SubscrDetails.serializer()
			"ChatMessageStore" -> HCIServiceResult_ChatMessageStore.serializer()
			"SubscrUserUpdate" -> HCIServiceResult_SubscrUserUpdate.serializer()
			"ChatMessageSearch" -> HCIServiceResult_ChatMessageSearch.serializer()
			"SubscrSearch" -> HCIServiceResult_SubscrSearch.serializer()
			"SubscrStatus" -> HCIServiceResult_SubscrStatus.serializer()
			"CheckInJourneyStore" -> HCIServiceResult_CheckInJourneyStore.serializer()
			"GeoFeatureDetails" -> HCIServiceResult_GeoFeatureDetails.serializer()
			"Reconstruction" -> HCIServiceResult_Reconstruction.serializer()
			"SubscrUpdate" -> HCIServiceResult_SubscrUpdate.serializer()
			"StationBoard" -> HCIServiceResult_StationBoard.serializer()
			"NotificationSearch" -> HCIServiceResult_NotificationSearch.serializer()
			"LocGeoPos" -> HCIServiceResult_LocGeoPos.serializer()
			"BookingAssortment" -> HCIServiceResult_BookingAssortment.serializer()
			"SearchOnTrip" -> HCIServiceResult_SearchOnTrip.serializer()
			"ServerInfo" -> HCIServiceResult_ServerInfo.serializer()
			"LineMatch" -> HCIServiceResult_LineMatch.serializer()
			"SubscrNotification" -> HCIServiceResult_SubscrNotification.serializer()
			"GisSearch" -> HCIServiceResult_GisSearch.serializer()
			"LocSearch" -> HCIServiceResult_LocSearch.serializer()
			"ShareTrip" -> HCIServiceResult_ShareTrip.serializer()
			"JourneyStructGraphPos" -> HCIServiceResult_JourneyStructGraphPos.serializer()
			"SubscrValidate" -> HCIServiceResult_SubscrValidate.serializer()
			"CheckInJourneySearch" -> HCIServiceResult_CheckInJourneySearch.serializer()
			"JourneyCourse" -> HCIServiceResult_JourneyCourse.serializer()
			"HimAffect" -> HCIServiceResult_HimAffect.serializer()
			"GisRoute" -> HCIServiceResult_GisRoute.serializer()
			"JourneyGeoPos" -> HCIServiceResult_JourneyGeoPos.serializer()
			"SubscrChannelSendDetails" -> HCIServiceResult_SubscrChannelSendDetails.serializer()
			"HimGeoPos" -> HCIServiceResult_HimGeoPos.serializer()
			"LocWalkDetails" -> HCIServiceResult_LocWalkDetails.serializer()
			"LineGeoPos" -> HCIServiceResult_LineGeoPos.serializer()
			"JourneyTrackMatch" -> HCIServiceResult_JourneyTrackMatch.serializer()
			"HimSearch" -> HCIServiceResult_HimSearch.serializer()
			"JourneyTree" -> HCIServiceResult_JourneyTree.serializer()
			"LineSearch" -> HCIServiceResult_LineSearch.serializer()
			"LocWalkSearch" -> HCIServiceResult_LocWalkSearch.serializer()
			"SubscrUserDetails" -> HCIServiceResult_SubscrUserDetails.serializer()
			"LocGraph" -> HCIServiceResult_LocGraph.serializer()
			"LocMatch" -> HCIServiceResult_LocMatch.serializer()
			"BookingValidation" -> HCIServiceResult_BookingValidation.serializer()
			"BookingData" -> HCIServiceResult_BookingData.serializer()
			"SubscrChannelCreate" -> HCIServiceResult_SubscrChannelCreate.serializer()
			"SubscrChannelDelete" -> HCIServiceResult_SubscrChannelDelete.serializer()
			"RatingStore" -> HCIServiceResult_RatingStore.serializer()
			"ReconstructionContextConverter" -> HCIServiceResult_ReconstructionContextConverter.serializer()
			"HimDetails" -> HCIServiceResult_HimDetails.serializer()
			else -> throw IllegalStateException("HCIServiceResultFrame serializer not found for ${method}")
		}
	}

	override fun deserialize(decoder: Decoder): HCIServiceResultFrame {
		// The cast throws ClassCastException outside JSON. The raw element is kept so it can be
		// read a second time below.
		val element = (decoder as JsonDecoder).decodeJsonElement()
		// The first pass must run before "res" is handled, because the method value that selects
		// the result type comes from the decoded frame.
		val frame = json.decodeFromJsonElement(HCIServiceResultFrame.serializer(), element)
		// jsonObject throws IllegalArgumentException if the top-level element is not a JSON
		// object.
		val resElement = element.jsonObject["res"]
		// With no "res" key, the frame keeps whatever the first pass produced for that property,
		// and serializerFor is never called.
		if (resElement != null) {
			// The method lookup happens only here, so an unknown or null meth throws only when a
			// "res" payload is actually present.
			val result = json.decodeFromJsonElement(serializerFor(frame.meth), resElement)
			// A null result leaves the first-pass value of res in place instead of overwriting it.
			if (result != null) {
				frame.res = result
			}
		}
		// The returned frame has the same fields as the first pass, except that res carries the
		// method-specific type.
		return frame
	}

	override fun serialize(encoder: Encoder, value: HCIServiceResultFrame) {
		// The generated serializer writes every frame field. Copying the fields into a mutable map
		// allows the "res" entry to be replaced before the map is emitted.
		val map = json.encodeToJsonElement(HCIServiceResultFrame.serializer(), value).jsonObject.toMutableMap()
		// When res is null, the generated output for it is kept and no method lookup is made, so a
		// frame with an unlisted method still encodes.
		if (value.res != null) {
			// The cast is needed because serializerFor returns an out-projected serializer that
			// cannot accept a value. Encoding therefore relies on res actually being an instance
			// of the class that meth selects.
			@Suppress("UNCHECKED_CAST")
			map["res"] = json.encodeToJsonElement(
				serializerFor(value.meth) as KSerializer<HCIServiceResult>,
				value.res!!
			)
		}
		(encoder as JsonEncoder).encodeJsonElement(JsonObject(map))
	}
}
