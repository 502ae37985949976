/*
 * Helpers that take a read head from input with at least minSize, advance from a head to the next
 * and settle input when reading of a head ends. writeHead gets a write head of the given capacity
 * from output, calling a() on output first when a head is already held.
 */
package app.core

@JvmField
val EMPTY_BYTE_ARRAY = ByteArray(0)

fun finishRead(input: or2, current: j10) {
    // When current is input itself, nothing needs settling.
    if (current === input) {
        return
    }
    val end = current.c
    val start = current.b
    if (end <= start) {
        input.e(current)
    } else if (current.f - current.e < 8) {
        // too little space left at the end: move the rest into the start gap of the next chunk
        val next = current.i()
        if (next == null) {
            input.s(current)
        } else {
            val remaining = current.c - current.b
            val e = current.e
            val f = current.f
            // min is the smaller of the unread count and the room missing up to 8; for example,
            // remaining 10 and f - e of 5 give min 3.
            val min = minOf(remaining, 8 - (f - e))
            // If next.d is below min, the move does not fit and current goes to input.s instead.
            if (next.d < min) {
                input.s(current)
            } else {
                next.d(next.b - min)
                if (remaining > min) {
                    current.e = f
                    input.e = current.c
                    input.I(input.f + min)
                } else {
                    input.K(next)
                    input.I(input.f - (next.c - next.b - min))
                    current.g()
                    current.k(input.a)
                }
            }
        }
    } else {
        input.d = start
    }
}

fun firstReadHead(input: or2, minSize: Int): j10? {
    return input.B(minSize, input.w())
}

fun nextReadHead(input: or2, current: j10): j10? {
    if (current === input) {
        // Input is handed back as its own next head only while d differs from e or f is non-zero;
        // otherwise reading ends with null.
        return if (input.d != input.e || input.f != 0L) input as j10 else null
    }
    return input.e(current)
}

fun writeHead(output: un4, capacity: Int, current: j10?): j10 {
    if (current != null) {
        output.a()
    }
    return output.x(capacity)
}
