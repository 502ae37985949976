/*
 * Adapts a ByteBufferSink to OutputStream: single bytes and array ranges go straight to the sink,
 * while flush and close do nothing.
 */
package app.core

import java.io.OutputStream

internal class BufferOutputStream(val buffer: ByteBufferSink) : OutputStream() {


    override fun write(byte: Int) {
        buffer.writeByte(byte)
    }

    override fun write(data: ByteArray, offset: Int, length: Int) {
        buffer.writeRange(offset, length, data)
    }

    override fun flush() {}
    override fun close() {}

    override fun toString(): String = "$buffer.outputStream()"

}
