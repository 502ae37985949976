package de.talnolor.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Closes the stream if there is one; an error while closing is dropped.
     */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
