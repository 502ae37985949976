/*
 * Stores a Bitmap as one Base64 string of its PNG encoding, so it fits a plain string field in any
 * kotlinx serialization format.
 */
package de.talnolor.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.ByteArrayOutputStream

class BitmapSerializer: KSerializer<Bitmap> {
    override val descriptor = PrimitiveSerialDescriptor("Bitmap", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Bitmap {
        val bytes = Base64.decode(decoder.decodeString(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    override fun serialize(encoder: Encoder, value: Bitmap) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect and pixels survive a round trip.
        value.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        // Base64.DEFAULT may insert line breaks into long output; deserialize decodes with the
        // same flag, which accepts them.
        val string = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
        encoder.encodeString(string)
    }
}
