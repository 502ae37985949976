/*
 * Shows a loaded resource in the wrapped view by casting it to a Bitmap and setting it on an
 * ImageView.
 */
package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapImageTarget extends ImageTarget {

    protected BitmapImageTarget() {
        super(null);
    }

    @Override
    public final void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        ((ImageView) view).setImageBitmap(bitmap);
    }
}
