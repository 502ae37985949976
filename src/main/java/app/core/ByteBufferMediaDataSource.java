package app.core;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Implementation of MediaDataSource to play from a ByteBuffer.
 */
public final class ByteBufferMediaDataSource extends MediaDataSource
{

    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer byteBuffer)
    {
        super();
        buffer = byteBuffer;
    }

    /**
     * Does nothing, so the buffer can still be read after close.
     */
    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        // The size is the limit, not the capacity, so bytes past the limit are never read.
        return buffer.limit();
    }

    /**
     * Reads bytes from the ByteBuffer.
     * 
     * @param position the position in the ByteBuffer
     * @param bytes    the target byte array
     * @param offset   the offset in the byte array
     * @param length   the total amount of bytes to read
     * @return the total amount of bytes read
     */
    @Override
    public final int readAt(long position, byte[] bytes, int offset, int length)
    {
        // do not continue reading beyond the end of the buffer
        if (position >= buffer.limit())
            return -1;

        ((Buffer) buffer).position((int) position);
        // Near the end fewer bytes come back than were asked for. For example, limit 100, position
        // 90 and length 32 return 10.
        int bytesRead = Math.min(length, buffer.remaining());
        buffer.get(bytes, offset, bytesRead);
        return bytesRead;
    }

}
