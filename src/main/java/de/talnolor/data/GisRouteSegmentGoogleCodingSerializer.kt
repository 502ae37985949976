/*
 * Serialises GisRouteSegment through a surrogate holding style, locations and the encoded polyline
 * string. Decoding builds the segment from the surrogate's poly, style and locations, while
 * encoding fills the surrogate from the segment's googleCodedPoly.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNames

class GisRouteSegmentGoogleCodingSerializer : KSerializer<GisRouteSegment> {
    /**
     * A getter, so each read returns the surrogate descriptor field below, which is initialised by
     * then.
     */
    override val descriptor get() = surrogateDescriptor

    private val surrogateDescriptor = GisRouteSegmentSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): GisRouteSegment {
        val s = decoder.decodeSerializableValue(GisRouteSegmentSurrogate.serializer())
        return GisRouteSegment(s.poly, s.style, s.locations)
    }

    override fun serialize(encoder: Encoder, value: GisRouteSegment) {
        val s = GisRouteSegmentSurrogate(value.style, value.locations, value.googleCodedPoly)
        encoder.encodeSerializableValue(GisRouteSegmentSurrogate.serializer(), s)
    }

    @Serializable
    class GisRouteSegmentSurrogate(
        val style: StyledLine?,
        val locations: Map<Int, Location>?,
        @JsonNames("googleCoddedPoly")
        val poly: String
    )
}
