/*
 * Stores a station board request as a single string. Encoding writes the request's own serialized
 * form, and decoding parses that string back through RequestParams and casts the result.
 */
package de.talnolor.utils

import androidx.compose.runtime.internal.StabilityInferred
import app.core.Decoder
import app.core.Encoder
import app.core.KSerializer
import app.core.PrimitiveKind
import app.core.RequestParams
import app.core.SerialDescriptor
import app.core.SerialDescriptorFactory
import app.core.StationBoardRequest

@StabilityInferred(parameters = 0)
object StationTableRequestParamsAsStringSerializer :
    KSerializer<StationBoardRequest> {
    /**
     * Declared as a primitive string, so formats see one string value rather than a nested
     * structure.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptorFactory.PrimitiveSerialDescriptor(
            "TalnolorStationTableRequestParams",
            PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): StationBoardRequest {
        // The cast throws if the parsed parameters are not a StationBoardRequest.
        return RequestParams.deserialize(decoder.decodeString()) as StationBoardRequest
    }

    override fun serialize(encoder: Encoder, value: StationBoardRequest) {
        encoder.encodeString(value.serialize(0))
    }
}
