package de.rendavia.mticket.network;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reading a whole HTTP body. A null stream (no body) reads as null. */
public final class HttpUtils {
    private HttpUtils() {
    }

    /** A body that fails to read also reads as null (the ticket screen reads its template colors outside a try). */
    @Nullable
    public static byte[] convertInputStreamToByteArray(@Nullable InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    @Nullable
    public static String convertInputStreamToString(@Nullable InputStream inputStream) throws IOException {
        byte[] bytes = convertInputStreamToByteArray(inputStream);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
