/*
 * Bitmap transformation that keeps bitmaps already within the target size and passes larger ones,
 * with the pool, to a shared utility; a fixed identifier feeds the disk cache key.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class CenterInsideTransformation extends BaseTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Charsets.CHARSET);

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int width, int height) {
        Paint paint = TransformationUtils.a;
        // Both sides must fit: a 100x50 bitmap with a 200x40 target fails on height and takes the
        // utility path.
        if (bitmap.getWidth() <= width && bitmap.getHeight() <= height) {
            Log.isLoggable("TransformationUtils", 2);
            return bitmap;
        }
        Log.isLoggable("TransformationUtils", 2);
        return TransformationUtils.b(bitmapPool, bitmap, width, height);
    }

    @Override 
    public final boolean equals(Object obj) {
        return obj instanceof CenterInsideTransformation;
    }

    @Override 
    public final int hashCode() {
        // Every instance is equal, so every instance shares one constant hash.
        return -670243078;
    }
}
