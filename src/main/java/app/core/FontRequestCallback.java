/*
 * Font callback decorator. On success it applies the typeface to the given TextPaint through the
 * TextStyle and then forwards to the delegate; failures are forwarded with the same reason code.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

public final class FontRequestCallback extends FontResultCallback {
    public final Context context;
    public final TextPaint paint;
    public final FontResultCallback delegate;
    public final TextStyle fontLoader;

    public FontRequestCallback(TextStyle fontResolutionStrategies, Context context, TextPaint paint, FontResultCallback fontResultReceiver) {
        this.fontLoader = fontResolutionStrategies;
        this.context = context;
        this.paint = paint;
        this.delegate = fontResultReceiver;
    }

    @Override
    public final void onFontRequestFailed(int i) {
        this.delegate.onFontRequestFailed(i);
    }

    @Override
    public final void onFontRetrieved(@NonNull Typeface typeface, boolean z) {
        // Because the typeface is applied first, the delegate already sees the updated paint when
        // it is notified.
        fontLoader.applyTypeface(context, paint, typeface);
        delegate.onFontRetrieved(typeface, z);
    }
}
