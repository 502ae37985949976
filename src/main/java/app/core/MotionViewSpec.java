/*
 * Base for view animation helpers. The constructor reads one interpolator and three durations from
 * the view's theme, passing built-in fallback values. backEvent holds an optional back-gesture
 * event for subclasses to use.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.activity.BackEventCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.android.material.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class MotionViewSpec<V extends View> {
    @NonNull
    public final V view;
    @NonNull
    public final TimeInterpolator interpolator;
    public final int durationMedium2; // 300ms by default
    public final int durationShort3; // 150ms by default
    public final int durationShort2; // 100ms by default

    @Nullable
    public BackEventCompat backEvent;

    public MotionViewSpec(@NonNull V view) {
        this.view = view;
        Context context = view.getContext();
        // The cubic curve (0, 0, 0, 1) is the fallback interpolator passed to the theme lookup.
        interpolator = MotionThemeUtils.resolveInterpolator(
                context,
                R.attr.motionEasingStandardDecelerateInterpolator,
                PathInterpolatorCompat.create(0.0f, 0.0f, 0.0f, 1.0f)
        );
        // Durations are read once at construction, so a theme change afterwards does not affect an
        // existing instance.
        durationMedium2 = MotionThemeUtils.resolveDuration(context, R.attr.motionDurationMedium2, 300);
        durationShort3 = MotionThemeUtils.resolveDuration(context, R.attr.motionDurationShort3, 150);
        durationShort2 = MotionThemeUtils.resolveDuration(context, R.attr.motionDurationShort2, 100);
    }
}
