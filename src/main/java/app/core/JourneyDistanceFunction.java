/*
 * Maps an object, cast to MatchingJourney, to its distance as an int; an object of any other type
 * throws ClassCastException.
 */
package app.core;

import de.talnolor.data.MatchingJourney;

import java.util.function.ToIntFunction;

public final class JourneyDistanceFunction implements ToIntFunction {
    public final int applyAsInt(Object journey) {
        return ((MatchingJourney)journey).getDistance();
    }
}
