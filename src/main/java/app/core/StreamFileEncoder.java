/*
 * Copies an InputStream into a file in chunks, using a 64 KiB byte array borrowed from a pool. It
 * returns true only when reading, writing and closing the file all finish without an IOException.
 * The input stream is left open, so closing it is up to the caller.
 */
package app.core;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamFileEncoder implements xa1 {

    public final og byteArrayPool;

    public StreamFileEncoder(og byteArrayPool) {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean a(@NonNull Object obj, @NonNull File file, @NonNull km4 options) {
        InputStream inputStream = (InputStream) obj;
        og byteArrayPool = this.byteArrayPool;
        // The buffer is taken from the pool and returned in finally on every path.
        byte[] buffer = (byte[]) byteArrayPool.c(byte[].class, 65536);
        OutputStream outputStream = null;
        boolean success = false;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside try lets a failed close count as failure. The second close in finally
            // then has no further effect.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Any IOException, whether from opening, reading, writing or closing, leaves success
            // false.
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    // ignored, the stream is being discarded
                }
            }
            byteArrayPool.put(buffer);
        }
        return success;
    }
}
