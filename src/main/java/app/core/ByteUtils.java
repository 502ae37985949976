/*
 * Provides byte helpers that concatenate arrays and XOR arrays or ByteBuffers, and also forwards
 * tracking events. Each XOR helper validates lengths before touching any byte, so a bad call
 * throws without writing partial output. xor delegates to xorBytes with zero offsets, while
 * xorBuffers reads and writes through the buffers' current positions.
 */
package app.core;

import de.talnolor.tracking.Webbug;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Collections;

public final class ByteUtils implements TrackingSink {
    public static byte[] concatenate(byte[]... arrays) throws GeneralSecurityException {
        int totalLength = 0;
        for (byte[] array : arrays) {
            // Comparing against MAX_VALUE minus the next length keeps the running total from
            // wrapping negative. If two arrays would sum past Integer.MAX_VALUE, a
            // GeneralSecurityException is thrown before any allocation.
            if (totalLength <= Integer.MAX_VALUE - array.length) {
                totalLength += array.length;
            } else {
                throw new GeneralSecurityException("exceeded size limit");
            }
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    public static final void xorBuffers(ByteBuffer out, ByteBuffer in1, ByteBuffer in2, int length) {
        // Each buffer needs at least length bytes remaining. After the loop, the positions of all
        // three buffers have advanced by length.
        if (length < 0 || in1.remaining() < length || in2.remaining() < length || out.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i = 0; i < length; ++i) {
            out.put((byte) (in1.get() ^ in2.get()));
        }
    }

    public static final byte[] xorBytes(int xOffset, byte[] x, int yOffset, byte[] y, int length) {
        // The checks are written as subtractions so that adding offset and length cannot overflow.
        // For example, with x of length 10 and length 4, xOffset may be at most 6.
        if (length < 0 || (x.length - length) < xOffset || (y.length - length) < yOffset) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] output = new byte[length];
        for (int i = 0; i < length; i++) {
            output[i] = (byte)(x[i + xOffset] ^ y[i + yOffset]);
        }
        return output;
    }

    /**
     * Arrays of different lengths are rejected up front. Equal lengths XOR the whole arrays from
     * index 0.
     */
    public static final byte[] xor(byte[] x, byte[] y) {
        if (x.length != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorBytes(0, x, 0, y, x.length);
    }

    /**
     * Sends the event under the "ticket-shop" category. A null param sends an empty map, otherwise
     * a one-entry map keyed "value".
     */
    public void trackEvent(String event, String param) {
        if (param == null) {
            Webbug.trackExternalEvent("ticket-shop", event, Collections.emptyMap());
        } else {
            Webbug.trackExternalEvent("ticket-shop", event, Collections.singletonMap("value", param));
        }
    }
}
