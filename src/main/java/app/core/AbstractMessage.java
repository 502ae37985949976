/*
 * Provides the shared builder base for messages: mergeFromInput forwards to the subclass's typed
 * mergeFrom, and a nested stream wrapper caps how many bytes can be read from a byte array source.
 * The wrapper keeps one counter, remaining, which each single-byte read, array read and skip
 * lowers by the bytes actually consumed. Once the counter reaches zero, reads report end of
 * stream.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Base implementation of the {@link Message2} interface.
 */
public abstract class AbstractMessage
        implements Message2 {

    /**
     * Base implementation of the {@link Message2.Builder} interface.
     */
    @SuppressWarnings("unchecked")
    public abstract static class AbstractBuilder<BuilderType extends AbstractBuilder>
            implements Message2.Builder {

        public abstract BuilderType mergeFrom(CodedInputStream input,
                                                 ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;

        @Override
        public Builder mergeFromInput(CodedInputStream input,
                                                         ExtensionRegistry extensionRegistry)
                throws InvalidProtocolBufferException {
            // Returns the subclass's own builder type as the interface's Builder, so callers that
            // hold only the interface still reach the typed merge.
            return mergeFrom(input, extensionRegistry);
        }

        /** An InputStream that limits its inner stream to a given number of bytes. */
        public static final class LimitedInputStream extends FilterInputStream {
            /**
             * Bytes still allowed through; starts at the constructor's limit and reaches zero when
             * the cap is used up.
             */
            public int remaining;

            public LimitedInputStream(ByteArrayInputStream in, int limit) {
                super(in);
                this.remaining = limit;
            }

            @Override
            public final int available() throws IOException {
                // Reports no more than the cap, so a caller sizing a buffer from available never
                // plans past the limit.
                return Math.min(super.available(), remaining);
            }

            @Override
            public final int read() throws IOException {
                if (remaining <= 0) {
                    return -1;
                }
                final int result = super.read();
                if (result >= 0) {
                    --remaining;
                }
                return result;
            }

            @Override
            public final int read(final byte[] b, final int off, int len) throws IOException {
                if (remaining <= 0) {
                    return -1;
                }
                // Shrinks the request to the cap; with a limit of 10 and a 64-byte request, at
                // most 10 bytes are read, and once those 10 are consumed the next call returns -1.
                len = Math.min(len, remaining);
                final int result = super.read(b, off, len);
                if (result >= 0) {
                    remaining -= result;
                }
                return result;
            }

            @Override
            public final long skip(final long n) throws IOException {
                final long result = super.skip(Math.min(n, remaining));
                if (result >= 0) {
                    remaining -= result;
                }
                return result;
            }
        }

    }

}
