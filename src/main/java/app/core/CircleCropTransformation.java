/*
 * Glide transformation that fits a bitmap into a square whose side is the smaller output
 * dimension. The source is scaled to cover the square and centred, then drawn after a circle using
 * the shared circle and bitmap paints. Sources in neither RGBA_F16 nor ARGB_8888 are first copied
 * into a pooled ARGB_8888 bitmap, which goes back to the pool afterwards.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class CircleCropTransformation extends BaseTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(CacheKey.CHARSET);

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Paint defaultPaint = TransformationUtils.DEFAULT_PAINT;
        int minDimension = Math.min(outWidth, outHeight);
        float sizeAfterDrawnCropped = (float) minDimension;
        float radius = sizeAfterDrawnCropped / 2.0F;
        int originalWidth = toTransform.getWidth();
        int originalHeight = toTransform.getHeight();
        float scaledWidth = (float) originalWidth;
        float scaledHeight = (float) originalHeight;

        // The larger scale makes the image cover the square: a 200x100 source into 100x100 output
        // scales by max(0.5, 1.0) = 1.0, giving 200x100.
        float maybeScale = Math.max(sizeAfterDrawnCropped / scaledWidth, sizeAfterDrawnCropped / scaledHeight);
        float scaledWidthAfterDrawnCropped = scaledWidth * maybeScale;
        float scaledHeightAfterDrawnCropped = scaledHeight * maybeScale;

        // Negative offsets centre the overflow; in that example left = (100 - 200) / 2 = -50 and
        // top = 0.
        float left = (sizeAfterDrawnCropped - scaledWidthAfterDrawnCropped) / 2.0F;
        float top = (sizeAfterDrawnCropped - scaledHeightAfterDrawnCropped) / 2.0F;

        RectF destClip = new RectF(left, top, left + scaledWidthAfterDrawnCropped, top + scaledHeightAfterDrawnCropped);

        Bitmap.Config toTransformWithConfig;
        if (Bitmap.Config.RGBA_F16.equals(toTransform.getConfig())) {
            toTransformWithConfig = Bitmap.Config.RGBA_F16;
        } else {
            toTransformWithConfig = Bitmap.Config.ARGB_8888;
        }

        Bitmap finalToTransform;
        // Only a source in another config is redrawn into a pooled copy; otherwise the original
        // bitmap is drawn directly.
        if (toTransformWithConfig.equals(toTransform.getConfig())) {
            finalToTransform = toTransform;
        } else {
            finalToTransform = pool.get(toTransform.getWidth(), toTransform.getHeight(), toTransformWithConfig);
            Canvas canvas = new Canvas(finalToTransform);
            canvas.drawBitmap(toTransform, 0.0F, 0.0F, null);
        }

        Bitmap.Config bitmapConfig;
        if (Bitmap.Config.RGBA_F16.equals(toTransform.getConfig())) {
            bitmapConfig = Bitmap.Config.RGBA_F16;
        } else {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        // The result is a square of the smaller requested side, with alpha enabled so pixels
        // outside the circle can stay transparent.
        Bitmap result = pool.get(minDimension, minDimension, bitmapConfig);
        result.setHasAlpha(true);

        // Drawing runs under the shared draw lock, and the finally block releases it even if
        // drawing throws.
        Lock lock = TransformationUtils.DRAW_LOCK;
        lock.lock();

        try {
            Canvas canvas = new Canvas(result);
            canvas.drawCircle(radius, radius, radius, TransformationUtils.CIRCLE_PAINT);
            canvas.drawBitmap(finalToTransform, null, destClip, TransformationUtils.BITMAP_PAINT);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }

        // Only the temporary copy is returned to the pool; the caller's bitmap is never put back
        // here.
        if (!finalToTransform.equals(toTransform)) {
            pool.put(finalToTransform);
        }

        return result;
    }

    /**
     * Every instance equals every other, which matches the constant hashCode and the fixed
     * cache-key bytes.
     */
    public boolean equals(Object o) {
        return o instanceof CircleCropTransformation;
    }

    public int hashCode() {
        return 1101716364;
    }

    @Override
    public void updateCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
