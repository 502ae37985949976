/*
 * Interpolator that forwards each input value to a static method on Transition and returns its
 * result.
 */
package app.core;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

public final class TransitionInterpolator2 implements Interpolator {
    @Override
    public final float getInterpolation(float k) {
        return Transition.h(k);
    }
}
