/*
 * Serializes and deserializes the HCI service request frame as JSON. The shape of the request body
 * under the "req" key depends on the frame's method. In both directions the frame's generated
 * serializer handles the envelope first. The "req" body is then handled separately, with a
 * serializer that serializerForMethod picks from the method's string value. Only JSON encoders and
 * decoders work here, because both directions cast to the JSON-specific interfaces so they can
 * work on whole JsonElement trees.
 */
package de.talnolor.hci.model

import app.core.hciJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Wraps the generated frame serializer instead of replacing it, so every envelope field other than
 * req keeps its generated handling.
 */
internal class HCIServiceRequestFrameSerializer : KSerializer<HCIServiceRequestFrame> {
    /**
     * All inner encoding and decoding goes through this one instance, so the envelope and the body
     * follow the same JSON settings.
     */
    private val json: Json = hciJson

    /**
     * Reports the generated serializer's descriptor, so anything that inspects the schema sees the
     * same structure as the plain frame class.
     */
    override val descriptor = HCIServiceRequestFrame.serializer().descriptor

    /**
     * Picks the body serializer by exact, case-sensitive match on method.value; for example, a
     * method whose value is "StationBoard" yields HCIServiceRequest_StationBoard's serializer. A
     * value with no branch throws IllegalStateException naming the method, which aborts serialize
     * before anything is written and aborts deserialize before any frame is returned.
     */
    fun serializerForMethod(method: HCIServiceMethod): KSerializer<out HCIServiceRequest> = when(method.value) {
        "TripSearch" -> HCIServiceRequest_TripSearch.serializer()
"PartialSearch" -> HCIServiceRequest_PartialSearch.serializer()
"EventLocGeoPos" -> HCIServiceRequest_EventLocGeoPos.serializer()
"UserLogin" -> HCIServiceRequest_UserLogin.serializer()
"UserStore" -> HCIServiceRequest_UserStore.serializer()
"NotificationStore" -> HCIServiceRequest_NotificationStore.serializer()
"TariffSearch" -> HCIServiceRequest_TariffSearch.serializer()
"MatchMe" -> HCIServiceRequest_MatchMe.serializer()
"SubscrChannelUpdate" -> HCIServiceRequest_SubscrChannelUpdate.serializer()
"ShareLocation" -> HCIServiceRequest_ShareLocation.serializer()
"FeedbackSearch" -> HCIServiceRequest_FeedbackSearch.serializer()
"SubscrChannelConfirm" -> HCIServiceRequest_SubscrChannelConfirm.serializer()
"FeedbackMail" -> HCIServiceRequest_FeedbackMail.serializer()
"CheckInLocationStore" -> HCIServiceRequest_CheckInLocationStore.serializer()
"BestPriceSearch" -> HCIServiceRequest_BestPriceSearch.serializer()
"HimMatch" -> HCIServiceRequest_HimMatch.serializer()
"OneFieldSearch" -> HCIServiceRequest_OneFieldSearch.serializer()
"GraphGeoPos" -> HCIServiceRequest_GraphGeoPos.serializer()
"GeoFeatureGeoPos" -> HCIServiceRequest_GeoFeatureGeoPos.serializer()
"StructGraph" -> HCIServiceRequest_StructGraph.serializer()
"FeedbackStore" -> HCIServiceRequest_FeedbackStore.serializer()
"LocDetails" -> HCIServiceRequest_LocDetails.serializer()
"JourneyGraph" -> HCIServiceRequest_JourneyGraph.serializer()
"JourneyMatch" -> HCIServiceRequest_JourneyMatch.serializer()
"SubscrUserCreate" -> HCIServiceRequest_SubscrUserCreate.serializer()
"SubscrUserDelete" -> HCIServiceRequest_SubscrUserDelete.serializer()
"UserSearch" -> HCIServiceRequest_UserSearch.serializer()
"JourneyDetails" -> HCIServiceRequest_JourneyDetails.serializer()
"LineDetails" -> HCIServiceRequest_LineDetails.serializer()
"SubscrCreate" -> HCIServiceRequest_SubscrCreate.serializer()
"SubscrDelete" -> HCIServiceRequest_SubscrDelete.serializer()
"RatingSearch" -> HCIServiceRequest_RatingSearch.serializer()
"CheckInTripStore" -> HCIServiceRequest_CheckInTripStore.serializer()
"LocGeoReach" -> HCIServiceRequest_LocGeoReach.serializer()
"CheckInTripSearch" -> HCIServiceRequest_CheckInTripSearch.serializer()
"CheckInLocationSearch" -> HCIServiceRequest_CheckInLocationSearch.serializer()
"SubscrDetails" -> HCIServiceRequest_SubscrDetails.serializer()
"ChatMessageStore" -> HCIServiceRequest_ChatMessageStore.serializer()
"SubscrUserUpdate" -> HCIServiceRequest_SubscrUserUpdate.serializer()
"ChatMessageSearch" -> HCIServiceRequest_ChatMessageSearch.serializer()
"SubscrSearch" -> HCIServiceRequest_SubscrSearch.serializer()
"SubscrStatus" -> HCIServiceRequest_SubscrStatus.serializer()
"CheckInJourneyStore" -> HCIServiceRequest_CheckInJourneyStore.serializer()
"GeoFeatureDetails" -> HCIServiceRequest_GeoFeatureDetails.serializer()
"Reconstruction" -> HCIServiceRequest_Reconstruction.serializer()
"SubscrUpdate" -> HCIServiceRequest_SubscrUpdate.serializer()
"StationBoard" -> HCIServiceRequest_StationBoard.serializer()
"NotificationSearch" -> HCIServiceRequest_NotificationSearch.serializer()
"LocGeoPos" -> HCIServiceRequest_LocGeoPos.serializer()
"BookingAssortment" -> HCIServiceRequest_BookingAssortment.serializer()
"SearchOnTrip" -> HCIServiceRequest_SearchOnTrip.serializer()
"ServerInfo" -> HCIServiceRequest_ServerInfo.serializer()
"LineMatch" -> HCIServiceRequest_LineMatch.serializer()
"SubscrNotification" -> HCIServiceRequest_SubscrNotification.serializer()
"GisSearch" -> HCIServiceRequest_GisSearch.serializer()
"LocSearch" -> HCIServiceRequest_LocSearch.serializer()
"ShareTrip" -> HCIServiceRequest_ShareTrip.serializer()
"JourneyStructGraphPos" -> HCIServiceRequest_JourneyStructGraphPos.serializer()
"SubscrValidate" -> HCIServiceRequest_SubscrValidate.serializer()
"CheckInJourneySearch" -> HCIServiceRequest_CheckInJourneySearch.serializer()
"JourneyCourse" -> HCIServiceRequest_JourneyCourse.serializer()
"HimAffect" -> HCIServiceRequest_HimAffect.serializer()
"GisRoute" -> HCIServiceRequest_GisRoute.serializer()
"JourneyGeoPos" -> HCIServiceRequest_JourneyGeoPos.serializer()
"SubscrChannelSendDetails" -> HCIServiceRequest_SubscrChannelSendDetails.serializer()
"HimGeoPos" -> HCIServiceRequest_HimGeoPos.serializer()
"LocWalkDetails" -> HCIServiceRequest_LocWalkDetails.serializer()
"LineGeoPos" -> HCIServiceRequest_LineGeoPos.serializer()
"JourneyTrackMatch" -> HCIServiceRequest_JourneyTrackMatch.serializer()
"HimSearch" -> HCIServiceRequest_HimSearch.serializer()
"JourneyTree" -> HCIServiceRequest_JourneyTree.serializer()
"LineSearch" -> HCIServiceRequest_LineSearch.serializer()
"LocWalkSearch" -> HCIServiceRequest_LocWalkSearch.serializer()
"SubscrUserDetails" -> HCIServiceRequest_SubscrUserDetails.serializer()
"LocGraph" -> HCIServiceRequest_LocGraph.serializer()
"LocMatch" -> HCIServiceRequest_LocMatch.serializer()
"BookingValidation" -> HCIServiceRequest_BookingValidation.serializer()
"BookingData" -> HCIServiceRequest_BookingData.serializer()
"SubscrChannelCreate" -> HCIServiceRequest_SubscrChannelCreate.serializer()
"SubscrChannelDelete" -> HCIServiceRequest_SubscrChannelDelete.serializer()
"RatingStore" -> HCIServiceRequest_RatingStore.serializer()
"ReconstructionContextConverter" -> HCIServiceRequest_ReconstructionContextConverter.serializer()
"HimDetails" -> HCIServiceRequest_HimDetails.serializer()
        else -> error("HCIServiceRequestFrame serializer not found for $method")
    }

    /**
     * Needs a JsonDecoder; any other decoder fails with a ClassCastException.
     */
    override fun deserialize(decoder: Decoder): HCIServiceRequestFrame {
        // Reads the whole object once as a tree so it can be decoded twice, once for the envelope
        // and once for the body.
        val element = (decoder as JsonDecoder).decodeJsonElement()
        // The envelope has to be decoded first, because the body serializer can only be chosen
        // once meth is known.
        val serialized: HCIServiceRequestFrame = json.decodeFromJsonElement(HCIServiceRequestFrame.serializer(), element)

        // the type of the request body depends on the frame's method
        element.jsonObject["req"]?.let { reqElement ->
            json.decodeFromJsonElement(serializerForMethod(serialized.meth), reqElement)?.let {
                // The body is replaced only when "req" is present and decodes to a non-null value;
                // otherwise req keeps whatever the generated serializer set.
                serialized.req = it
            }
        }

        return serialized
    }

    /**
     * Mirrors deserialize: the generated serializer writes the envelope, then the "req" entry is
     * overwritten with the body as encoded by the method's serializer. As a result, the emitted
     * object always carries the method-specific body shape.
     */
    override fun serialize(encoder: Encoder, value: HCIServiceRequestFrame) {
        // Copied into a mutable map because JsonObject is read-only, so the "req" entry can be
        // replaced before the object is rebuilt; the later encoder cast fails for non-JSON
        // formats.
        val serialized = json.encodeToJsonElement(HCIServiceRequestFrame.serializer(), value).jsonObject.toMutableMap()

        serialized["req"] = json.encodeToJsonElement(
            serializerForMethod(value.meth),
            value.req,
        )

        (encoder as JsonEncoder).encodeJsonElement(JsonObject(serialized))
    }

    // the request serializer's type is only known at runtime, so serializer and value are cast to a common type
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> Json.encodeToJsonElement(serializer: KSerializer<out T>, value: Any?): JsonElement =
        this.encodeToJsonElement(serializer as KSerializer<T>, value as T)
}
