/*
 * Reads JSON text from a reader through the fixed CharArray window, keeping the cursor in a. The
 * init block loads the first chunk. p() tops the window up once chunkSize or fewer unread
 * characters remain. A() maps a position to one inside the loaded data, or to -1 at end of input.
 * String reading, whitespace and token skipping, and comma consumption all advance the cursor
 * through these two calls, so the cursor can be reset to 0 whenever a refill happens.
 */
package app.core

import kotlin.math.min

class BufferedJsonReader(
    reader: wx2,
    buffer: CharArray
) : a1() {
    @JvmField
    val reader: gw5 = reader
    @JvmField
    val buffer: CharArray = buffer
    @JvmField
    val window: gg = gg(buffer)
    @JvmField
    var chunkSize: Int = 128


    init {
        fillBuffer(0)
    }

    override fun v(): CharSequence = window

    override fun x(keyToMatch: String, processed: Boolean): String? = null

    override fun A(currentPos: Int): Int {
        // A position already inside the loaded data is returned unchanged. Otherwise a refill is
        // attempted, and a refill always resets the cursor to 0.
        if (currentPos < window.b) return currentPos
        this.a = currentPos
        p()

        // 0 means the refill moved the requested character to index 0; -1 means nothing more could
        // be loaded.
        return if (this.a == 0 && window.length != 0) 0 else -1
    }

    override fun f(): String {

        i('"')
        val start = this.a
        val buffer = window.a
        val limit = window.b

        var quoteIdx = -1
        // Looks only within the data loaded so far for the closing quote.
        for (i in start until limit) {
            if (buffer[i] == '"') {
                quoteIdx = i
                break
            }
        }

        // Fast path: closing quote found in the current buffered data
        if (quoteIdx != -1) {
            for (i in start until quoteIdx) {
                if (buffer[i] == '\\') {
                    // Escapes found: decode the rest starting at the first backslash
                    return l(this.a, i, window)
                }
            }
            this.a = quoteIdx + 1
            // No escapes, so the text between the quotes is returned directly and the cursor moves
            // past the closing quote.
            return C(start, quoteIdx)
        }

        // Quote not in buffer: load more data and use the slow path
        val end = A(start)
        // End of input before a closing quote: t is called and the throw follows.
        if (end == -1) {
            t(1, true)
            throw NullPointerException()
        }
        return l(this.a, end, window)
    }

    override fun c(): Boolean {
        p()
        var current = a
        // Skips space, newline, carriage return and tab. At end of input the cursor is left at -1
        // and false is returned.
        while (true) {
            current = A(current)
            if (current == -1) break
            val ch = window.a[current]
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                this.a = current
                return a1.w(ch)
            }
            current++
        }
        this.a = current
        return false
    }

    override fun g(): Byte {
        p()
        var current = a
        var ensured: Int
        while (true) {
            ensured = A(current)
            if (ensured == -1) break
            current = ensured + 1
            val c = window.a[ensured]
            val token = mh.a(c)
            // Characters that mh.a maps to 3 are skipped. The first other value is returned with
            // the cursor just past its character, and 10 is returned when the input runs out.
            if (token != 3.toByte()) {
                this.a = current
                return token
            }
        }
        this.a = ensured
        return 10
    }

    override fun D(): Boolean {
        val bufferedData = window
        val next = B()
        // Consumes a comma only if it is the next character and lies inside the loaded data.
        if (next < bufferedData.b && next != -1 && bufferedData.a[next] == ',') {
            a++
            return true
        } else {
            return false
        }
    }

    override fun C(lastPos: Int, currentPos: Int): String {
        val buffer = window
        // Clamps the end to the loaded length, so a range running past the data is cut short.
        val minOf = min(currentPos, buffer.b)
        return xe6.j(buffer.a, lastPos, minOf)
    }

    override fun b(lastPos: Int, currentPos: Int) {
        d.append(window.a, lastPos, currentPos - lastPos)
    }

    fun fillBuffer(start: Int) {
        val buffer = window
        val buf = buffer.a
        // A nonzero start is the count of unread characters: vg.e receives the range from the
        // cursor to cursor plus start before the reader writes from index start onward.
        if (start != 0) {
            val lastPos = this.a
            vg.e(buf, buf, 0, lastPos, lastPos + start)
        }
        // fill the [start, length) section from the reader
        val len = buffer.b
        var offset = start
        while (offset != len) {
            val read = reader.a(buf, offset, len - offset)
            // On end of input the window shrinks to what was actually read. Example: a 16384-char
            // window with 84 carried over and 500 newly read ends with b = 584.
            if (read == -1) {
                buffer.b = min(buffer.a.size, offset)
                chunkSize = -1
                break
            }
            offset += read
        }
        this.a = 0
    }

    override fun p() {
        val start = this.a
        val available = window.b - start
        // Example: with chunkSize 128, a = 16300 and b = 16384, available is 84, so fillBuffer(84)
        // runs.
        if (available <= chunkSize) {
            // If we don't have enough data, try to read more
            fillBuffer(available)
        }
    }

    fun checkBufferSize() {
        val c = e00.c
        val f = buffer
        // The require fails with this message for any size other than 16384. Only a buffer of that
        // size reaches e00.c.a.
        if (f.size != 16384) {
            val message = "Inconsistent internal invariant: unexpected array size ${f.size}"
            require(this.buffer.size == 16384, { message })
        }
        c.a(f)
    }
}
