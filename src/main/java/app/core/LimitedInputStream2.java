/*
 * Input stream filter that caps reading after mark. mark(n) sets a budget of n bytes, and read and
 * skip are clamped to it until reset restores the unlimited state, marked by Integer.MIN_VALUE.
 * Every read path first asks clampToRemaining how much may be taken, then reports what was
 * actually used through consume.
 */
package app.core;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream2 extends FilterInputStream {
    public int remaining = Integer.MIN_VALUE;

    public LimitedInputStream2(@NonNull SourceInputStream in) {
        super(in);
    }

    /**
     * Returns -1 when the budget is spent. It returns the request unchanged when unlimited or
     * within budget, and the budget otherwise: with 10 left, a request for 32 gives 10.
     */
    public final long clampToRemaining(long delta) {
        int i = this.remaining;
        if (i == 0) {
            return -1;
        }
        if (i == Integer.MIN_VALUE || delta <= ((long) i)) {
            return delta;
        }
        return (long) i;
    }

    public final void consume(long delta) {
        int i = this.remaining;
        // A -1 from the wrapped stream signals end of stream and uses no budget.
        if (i != Integer.MIN_VALUE && delta != -1) {
            this.remaining = (int) (((long) i) - delta);
        }
    }

    @Override
    public final int available() throws IOException {
        int i = this.remaining;
        if (i == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(i, super.available());
    }

    @Override
    public final synchronized void mark(int readlimit) {
        super.mark(readlimit);
        this.remaining = readlimit;
    }

    @Override
    public final int read() throws IOException {
        if (clampToRemaining(1) == -1) {
            return -1;
        }
        int read = super.read();
        consume(1);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        this.remaining = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long clampToRemaining = clampToRemaining(byteCount);
        if (clampToRemaining == -1) {
            // A spent budget makes skip report zero bytes rather than end of stream.
            return 0;
        }
        long skip = super.skip(clampToRemaining);
        consume(skip);
        return skip;
    }

    @Override
    public final int read(@NonNull byte[] buffer, int offset, int byteCount) throws IOException {
        int clampToRemaining = (int) clampToRemaining((long) byteCount);
        if (clampToRemaining == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, clampToRemaining);
        consume((long) read);
        return read;
    }
}
