/*
 * Connects a charset decoder and encoder to chunked byte input and output. Decoding pulls chunks
 * from a ByteInput and decodes each into an 8192-char buffer capped by the remaining character
 * limit. It discards only the consumed bytes, then flushes the decoder with empty input. Encoding
 * fills tail chunks obtained from a ByteOutput and then flushes the encoder into further tails.
 * Each of the two encoding phases ends with commitTail, even when it throws.
 */
package app.core

import java.nio.CharBuffer
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

internal fun CharsetDecoder.decodeToString(input: ByteInput, limit: Int): String {
    val estimate = minOf(
        limit.toLong(),
        if (input is ByteInput) input.remaining() else maxOf(input.remaining(), 16L)
    ).toInt()
    val builder = StringBuilder(estimate)
    val chars = CharBuffer.allocate(8192)
    var copied = 0

    // Asks for at least one readable byte. A null result means there is no data, so only the
    // end-of-input flush below runs.
    val first = input.readFirstChunk(1)
    if (first != null) {
        var current: ByteChunk = first
        var size = 1
        var readSize = 1
        var release = true
        try {
            while (true) {
                var available = current.writePosition - current.readPosition
                if (available >= size) {
                    val rem = limit - copied
                    if (rem == 0) {
                        size = 0
                    } else {
                        val bytes = current.memory.duplicate()
                        bytes.position(current.readPosition)
                        bytes.limit(current.readPosition + available)
                        val slice = bytes.slice()
                        chars.clear()
                        // Capping the char buffer at the remaining count keeps output within the
                        // limit. For example, with limit 100 and 95 already copied, only 5 chars
                        // are decoded.
                        if (rem < 8192) {
                            chars.limit(rem)
                        }
                        val result = decode(slice, chars, false)
                        chars.flip()
                        copied += chars.remaining()
                        builder.append(chars)
                        if (result.isMalformed || result.isUnmappable) {
                            CharsetCodingUtils.throwCodingError(result)
                        }
                        // Underflow with bytes still left means an incomplete multi-byte sequence
                        // sits at the chunk end. The next request then asks for one more byte than
                        // before, and any other outcome resets the request to 1.
                        if (result.isUnderflow && slice.hasRemaining()) {
                            readSize++
                        } else {
                            readSize = 1
                        }
                        check(slice.limit() == available) { "Buffer's limit change is not allowed" }
                        // Only the bytes the decoder consumed are discarded; the rest stay for the
                        // next round.
                        current.discard(slice.position())
                        size = readSize
                    }
                    available = current.writePosition - current.readPosition
                }

                // While the next chunk is fetched, the current one is no longer ours to release
                release = false
                // An empty chunk moves on to the next one, and a chunk that is usable as is gets
                // reused. Otherwise the chunk is released and a new one of at least size bytes is
                // requested, so a split sequence can be decoded whole.
                val next = when {
                    available == 0 -> input.readNextChunk(current)
                    available >= size && current.capacity - current.limit >= 8 -> current
                    else -> {
                        input.releaseChunk(current)
                        input.readFirstChunk(size)
                    }
                }
                if (next == null) break
                current = next
                release = true
                // A size of 0 means the limit was reached, so reading stops after this chunk is
                // taken, and the finally block releases it.
                if (size <= 0) break
            }
        } finally {
            if (release) {
                input.releaseChunk(current)
            }
        }
    }

    // Decodes empty input with endOfInput true so the decoder emits any pending chars. This
    // repeats while the output overflows and still respects the limit.
    while (true) {
        chars.clear()
        val rem = limit - copied
        if (rem == 0) break
        if (rem < 8192) {
            chars.limit(rem)
        }
        val result = decode(CharsetCodingUtils.emptyBytes, chars, true)
        chars.flip()
        copied += chars.remaining()
        builder.append(chars)
        if (result.isUnmappable || result.isMalformed) {
            CharsetCodingUtils.throwCodingError(result)
        }
        if (!result.isOverflow) break
    }
    return builder.toString()
}

@PublishedApi
internal fun CharsetEncoder.encodeToBuffer(input: CharSequence, fromIndex: Int, toIndex: Int): ByteInput {
    // If encoding throws, the partly built packet is closed before the error is rethrown.
    val packetBuilder = PacketBuilder(null)
    try {
        encodeToDestination(packetBuilder, input, fromIndex, toIndex)
        return packetBuilder.build()
    } catch (e: Throwable) {
        packetBuilder.close()
        throw e
    }
}

@PublishedApi
internal fun CharsetEncoder.encodeToDestination(
    destination: ByteOutput,
    input: CharSequence,
    fromIndex: Int,
    toIndex: Int
) {
    if (fromIndex >= toIndex) return
    var from = fromIndex
    var current = destination.obtainTail(1, null)

    try {
        while (true) {
            val chars = CharsetCodingUtils.encodeChunk(this, input, from, toIndex, current)
            check(chars >= 0)
            from += chars
            // Picks the next tail size: none when all input is consumed, 8 bytes when nothing fit
            // in the current tail, otherwise 1.
            val nextBytes = if (from >= toIndex) 0 else if (chars == 0) 8 else 1
            if (nextBytes <= 0) break
            current = destination.obtainTail(nextBytes, current)
        }
    } finally {
        destination.commitTail()
    }

    var endRequired = 1
    current = destination.obtainTail(1, null)
    try {
        while (true) {
            val completed = CharsetCodingUtils.flushEncoder(this, current)
            // Each incomplete flush requests another one-byte tail, and the loop ends once a flush
            // reports completion.
            endRequired = if (completed) 0 else endRequired + 1
            if (endRequired <= 0) break
            current = destination.obtainTail(1, current)
        }
    } finally {
        destination.commitTail()
    }
}
