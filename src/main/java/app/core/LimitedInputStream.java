package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an input stream and reports a large number of available bytes until the end of the
 * wrapped stream has been reached, then zero. All reads and skips go to the wrapped stream.
 */
public final class LimitedInputStream extends InputStream {

    /**
     * 1 << 30 = 1,073,741,824. This value is reported as available until the end of the stream is
     * seen.
     */
    private static final int MAXIMUM_LIMIT = 1 << 30;

    public final InputStream source;

    public int remaining;


    /**
     * Create a new stream that reads from the given source.
     */
    public LimitedInputStream(InputStream source) {
        this.source = source;
        remaining = MAXIMUM_LIMIT;
    }

    @Override
    public final int available() {
        // Not a byte count: it stays at 1,073,741,824 until a read returns -1, then stays 0.
        return this.remaining;
    }

    @Override
    public final void close() throws IOException {
        source.close();
    }

    @Override
    public final int read() throws IOException {
        int result = source.read();
        if (result == -1) {
            remaining = 0;
        }
        return result;
    }

    @Override
    public final long skip(long n) throws IOException {
        // A skip never sets remaining to 0, even one that reaches the end; only a read returning
        // -1 does.
        return source.skip(n);
    }

    @Override
    public final int read(byte[] b) throws IOException {
        int read = source.read(b);
        if (read == -1) {
            remaining = 0;
        }
        return read;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        int read = source.read(b, off, len);
        if (read == -1) {
            remaining = 0;
        }
        return read;
    }
}
