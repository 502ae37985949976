/*
 * Sets an ImageDecoder to allocate its decoded bitmaps in software memory instead of hardware.
 */
package app.core;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {


    public static void configureAllocator(final ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
