/*
 * Stand-in for the shop's barcode generator: the Aztec encoder it hands on to (zxing) is not served.
 * It draws no code: the bitmap it returns is a blank white square.
 */
package de.rendavia.mticket.barcodescanner;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BarcodeGeneratorAccessor {
    private static final int SIZE = 300;

    private static BarcodeGeneratorAccessor sInstance = null;

    private BarcodeGeneratorAccessor() {
    }

    public static BarcodeGeneratorAccessor getInstance() {
        if (sInstance == null) {
            sInstance = new BarcodeGeneratorAccessor();
        }
        return sInstance;
    }

    public Bitmap getAztecBarcodeBitmap(byte[] content) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }
}
