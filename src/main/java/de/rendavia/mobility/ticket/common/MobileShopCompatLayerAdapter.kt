/*
 * Lets Moshi read a MobileShopCompatLayer from either JSON shape, and write it back as the bare
 * ticket. It first probes a look-ahead copy of the stream and only then consumes the real reader.
 * Both methods receive the TicketDto adapter from Moshi as a parameter, so ticket parsing stays in
 * that delegate.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import haf.MobileShopCompatLayer
import com.squareup.moshi.ToJson

/**
 * Reads a ticket that is either wrapped inside a "content" property or given directly,
 * and writes it back unwrapped.
 */
class MobileShopCompatLayerAdapter {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    @FromJson
    @Suppress("unused")
    fun fromJson(reader: JsonReader, ticketDtoAdapter: JsonAdapter<TicketDto>): MobileShopCompatLayer {
        // peekJson reads ahead without moving the real reader, so the probe can stop early and the
        // real parse still starts at the object's opening brace.
        val peek: JsonReader = reader.peekJson()
        peek.beginObject()
        var wrappedContentFound = false
        while (peek.hasNext()) {
            // Only a key named content counts, and the first match ends the scan.
            if (peek.selectName(options) == 0) {
                wrappedContentFound = true
                break
            }
            peek.skipValue()
        }
        // In the wrapped case every other key of the outer object is ignored, and if content
        // appears more than once the last value wins.
        var ticket: TicketDto? = if (wrappedContentFound) {
            reader.beginObject()
            var wrappedTicket: TicketDto? = null
            while (reader.hasNext()) {
                if (reader.selectName(options) == 0) {
                    wrappedTicket = ticketDtoAdapter.fromJson(reader)
                } else {
                    reader.skipValue()
                }
            }
            reader.endObject()
            wrappedTicket
        } else {
            // Without a content key, the whole object is handed to the delegate as the ticket.
            ticketDtoAdapter.fromJson(reader)
        }
        // requireNotNull throws IllegalArgumentException when the ticket came out null, for
        // example when content held a JSON null.
        return MobileShopCompatLayer(requireNotNull(ticket))
    }

    @ToJson
    @Suppress("unused")
    fun toJson(writer: JsonWriter, value: MobileShopCompatLayer, ticketDtoAdapter: JsonAdapter<TicketDto>) {
        // Because output is always the bare ticket, reading it back takes the unwrapped path
        // above.
        ticketDtoAdapter.toJson(writer, value.ticket)
    }
}
