package app.core;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.material.R;

/**
 * Helper for creating a StateListAnimator that animates a view's elevation.
 */
@RequiresApi(21)
public final class AppBarElevationHelper {

    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};

    /**
     * Applies an elevation animation to the provided view.
     *
     * @param view          applies the state list animator to this view
     * @param elevationDips the elevation in dips
     */
    public static void applyElevation(@NonNull View view, float elevationDips) {
        // The animation duration comes from the Material resource, so it matches the default app
        // bar animation.
        final int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        final StateListAnimator stateListAnimator = new StateListAnimator();
        // A negated attribute means the state must be absent, so this entry matches only while the
        // view is not lifted.
        int[] sStateArr = new int[]{android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted};

        // Enabled, liftable and not lifted: no elevation
        stateListAnimator.addState(sStateArr,
                ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(duration));
        // Enabled: the given elevation
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(view, "elevation", elevationDips).setDuration(duration));
        // Default state
        stateListAnimator.addState(new int[]{},
                ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(0));

        view.setStateListAnimator(stateListAnimator);

    }
}
