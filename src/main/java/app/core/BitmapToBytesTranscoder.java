/*
 * Turns a bitmap resource into a byte-array resource by compressing it in memory as JPEG at
 * quality 100, the settings fixed by the constructor.
 */
package app.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

/**
 * Transcode a {@link Bitmap} to a byte array.
 */
public final class BitmapToBytesTranscoder implements BitmapDescriptorTransformer<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapToBytesTranscoder() {
        this.compressFormat = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    @Nullable
    public final ResourceResult<byte[]> transcode(@NonNull ResourceResult<Bitmap> resourceResult, @NonNull Options options) {
        ByteArrayOutputStream s_byte = new ByteArrayOutputStream();
        (resourceResult.get()).compress(this.compressFormat, this.quality, s_byte);
        // Recycling comes after compress, because compress still reads the bitmap; the input
        // resource is given up once its bytes are in the stream.
        resourceResult.recycle();
        return new ByteArrayResource(s_byte.toByteArray());
    }
}
