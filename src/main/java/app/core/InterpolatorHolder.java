/*
 * Holds one AccelerateDecelerateInterpolator, created once per instance in the constructor and
 * exposed as a final field.
 */
package app.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class InterpolatorHolder {
    public final AccelerateDecelerateInterpolator interpolator;

    public InterpolatorHolder() {
        interpolator = new AccelerateDecelerateInterpolator();
    }
}
