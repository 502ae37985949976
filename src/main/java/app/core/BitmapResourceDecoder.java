/*
 * Wraps an already decoded Bitmap as a resource result without any decoding work. decode ignores
 * width, height and options and returns a BitmapResource, whose size comes from BitmapSizes and
 * whose recycle leaves the bitmap untouched.
 */
package app.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapResourceDecoder implements ResourceDecoder {
    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) {
        // The cast throws ClassCastException for any non-Bitmap source, so true is only ever
        // returned for bitmaps.
        Bitmap bitmap = (Bitmap) source;
        return true;
    }

    @Override
    public final ResourceResult decode(@NonNull Object source, int width, int height, @NonNull Options options) {
        Bitmap bitmap = (Bitmap) source;
        return new BitmapResource(bitmap);
    }


    public static final class BitmapResource implements ResourceResult {
        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        @NonNull
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        @NonNull
        public final Object get() {
            return this.bitmap;
        }

        @Override
        public final int getSize() {
            return BitmapSizes.getByteSize(this.bitmap);
        }

        @Override
        public final void recycle() {
        }

        public final Bitmap bitmap;
    }

}
