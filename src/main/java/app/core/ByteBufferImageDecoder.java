/*
 * Image decoder for ByteBuffer sources. It wraps the buffer in a stream and a reader that uses the
 * downsampler's array pool and parsers, then lets the shared Downsampler produce the resource at
 * the requested size.
 */
package app.core;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferImageDecoder implements ResourceDecoder {
    public final Downsampler downsampler;

    public ByteBufferImageDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override // app.core.ResourceDecoder
    public final boolean handles(@NonNull Object source, @NonNull Options options) {
        // Accepts every source and option set; the getClass call only throws if downsampler is
        // null.
        this.downsampler.getClass();
        return true;
    }

    @Override // app.core.ResourceDecoder
    public final ResourceResult decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        // The source must be a ByteBuffer, or this cast throws ClassCastException.
        ByteBuffer byteBuffer = (ByteBuffer) source;
        AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;
        ByteBufferUtil.ByteBufferStream stream = new ByteBufferUtil.ByteBufferStream(byteBuffer);
        Downsampler downsampler = this.downsampler;
        // Passes the downsampler's EMPTY_CALLBACKS, so no decode callbacks are run.
        return downsampler.decode(new ImageReader.ByteBufferStreamReader(downsampler.arrayPool, stream, downsampler.parsers), width, height, options, Downsampler.EMPTY_CALLBACKS);
    }
}
