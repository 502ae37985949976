/*
 * Stores TalnolorConnectionRequestParams as one string field by delegating to the params' own text
 * form: serialize(0) on write and RequestParams.deserialize on read.
 */
package de.talnolor.utils

import app.core.TalnolorConnectionRequestParams
import app.core.RequestParams
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ConnectionRequestParamsAsStringSerializer: KSerializer<TalnolorConnectionRequestParams> {
    override val descriptor = PrimitiveSerialDescriptor("TalnolorConnectionRequestParams", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TalnolorConnectionRequestParams {
        // The parsed result is cast, so a string describing another RequestParams type fails with
        // ClassCastException.
        return RequestParams.deserialize(decoder.decodeString()) as TalnolorConnectionRequestParams
    }

    override fun serialize(encoder: Encoder, value: TalnolorConnectionRequestParams) {
        encoder.encodeString(value.serialize(0))
    }
}
