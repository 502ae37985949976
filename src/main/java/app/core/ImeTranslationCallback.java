/*
 * Makes a view follow the keyboard animation smoothly instead of jumping to its new place.
 * onPrepare records the view's screen y before the layout change, and onStart reads the new y and
 * translates the view back by the difference. onProgress then shrinks that offset toward zero
 * using the keyboard animation's interpolated fraction, and onEnd clears the translation. The
 * callbacks share startY, currentOffset and one reused location array, so they depend on this
 * order.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Iterator;
import java.util.List;

public final class ImeTranslationCallback extends WindowInsetsAnimationCompat.Callback {
    public int currentOffset;
    public int startY;
    public final View view;
    public final int[] locationOnScreen = new int[2];

    public ImeTranslationCallback(View view) {
        // Mode 0 is DISPATCH_MODE_STOP, so the view's descendants do not get these animation
        // callbacks.
        super(0);
        this.view = view;
    }

    @Override
    public final void onEnd(@NonNull WindowInsetsAnimationCompat windowInsetsAnimationCompat) {
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final void onPrepare(@NonNull WindowInsetsAnimationCompat windowInsetsAnimationCompat) {
        View view = this.view;
        int[] iArr = this.locationOnScreen;
        view.getLocationOnScreen(iArr);
        this.startY = iArr[1];
    }

    @Override
    @NonNull
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(@NonNull WindowInsetsAnimationCompat windowInsetsAnimationCompat, @NonNull WindowInsetsAnimationCompat.BoundsCompat boundsCompat) {
        View view = this.view;
        int[] iArr = this.locationOnScreen;
        view.getLocationOnScreen(iArr);
        int i = iArr[1];
        // Shift the view back to where it was before the layout change, then animate towards zero
        view.setTranslationY(this.startY - i);
        // Example: startY 1200 and a new y of 900 give an offset of 300, so the view first shows
        // 300 px lower, where it was before.
        this.currentOffset = (int) (this.startY - i);
        return boundsCompat;
    }

    @Override
    @NonNull
    public final WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat windowInsetsCompat, @NonNull List<WindowInsetsAnimationCompat> list) {
        Iterator<WindowInsetsAnimationCompat> it = list.iterator();
        while (it.hasNext()) {
            WindowInsetsAnimationCompat animation = it.next();
            // Only the first animation that includes IME insets drives the translation. Other
            // inset animations leave the view alone.
            if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                // With an offset of 300, a fraction of 0.5 gives a translation of 150, and a
                // fraction of 1 gives 0.
                this.view.setTranslationY(InterpolationUtils.lerp(this.currentOffset, 0, animation.getInterpolatedFraction()));
                break;
            }
        }
        // The insets are handed on unconsumed.
        return windowInsetsCompat;
    }
}
