package app.core;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

/**
 * Interpolator that delegates to the transition's interpolation function.
 */
public final class TransitionInterpolator implements Interpolator {

  @Override
  public final float getInterpolation(float fraction) {
    // Returns Transition.d's result for the fraction unchanged, with no clamping here.
    return Transition.d(fraction);
  }
}
