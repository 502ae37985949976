/*
 * Writes numbers, characters, text and names straight to a JsonWriterSink, widening each integer
 * type to Long for writeNumber. The object markers do nothing and the separator flag is only
 * stored here, so subclasses override the open members to add structure.
 */
package app.core

internal open class ValueWriter(val writer: JsonWriterSink) {
    /**
     * Starts true. resetSeparator sets it to true and suppressSeparator sets it to false, but
     * nothing in this class reads it.
     */
    var needsSeparator: Boolean = true
        get() = field
        set(value) {
            field = value
        }

    open fun beginObject() {
    }

    open fun endObject() {
    }

    open fun resetSeparator() {
        needsSeparator = true
    }

    open fun suppressSeparator() {
        needsSeparator = false
    }

    open fun writeShort(value: Short) {
        writer.writeNumber(value.toLong())
    }

    open fun writeInt(value: Int) {
        writer.writeNumber(value.toLong())
    }

    open fun writeLong(value: Long) {
        writer.writeNumber(value)
    }

    open fun writeByte(value: Byte) {
        writer.writeNumber(value.toLong())
    }

    fun writeChar(value: Char) {
        writer.writeChar(value)
    }

    fun writeText(v: String) {
        writer.writeText(v)
    }

    open fun writeName(value: String) {
        writer.writeName(value)
    }
}
