/*
 * Adapts an OutputStream to h46, where M moves byteCount bytes from the front of the source into
 * the stream and calls timeout.f() before each write, while flush and close pass through.
 */
package app.core

import app.core.fq
import app.core.gu5
import app.core.h46
import app.core.iu5
import app.core.m
import app.core.ux6
import java.io.OutputStream

class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: ux6
) : h46 {
    // Writes the buffer's segments to the stream and recycles every segment that was fully drained.
    override fun M(source: fq, byteCount: Long) {
        m.b(source.b, 0L, byteCount)
        var pending = byteCount
        while (pending > 0) {
            timeout.f()
            val head: gu5 = source.a!!
            // Each pass writes at most the head segment's bytes from index b up to c, so with
            // pending 10, b 3 and c 8 it writes 5 and leaves 5 pending.
            val toCopy = minOf(pending, (head.c - head.b).toLong()).toInt()
            out.write(head.a, head.b, toCopy)

            head.b += toCopy
            pending -= toCopy
            source.b -= toCopy

            if (head.b == head.c) {
                source.a = head.a()
                iu5.a(head)
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun g(): ux6 = timeout

    override fun toString(): String = "sink($out)"
}
