/*
 * Map event for a journey, placed at the journey's current position at construction time, so the
 * point does not follow later movement.
 */
package de.talnolor.maps.events;

import androidx.annotation.NonNull;

import de.talnolor.data.MatchingJourney;

public class JourneyGeoEvent extends GeoEvent {

    public final MatchingJourney journey;

    public JourneyGeoEvent(@NonNull MatchingJourney journey) {
        super(journey.getCurrentPos(System.currentTimeMillis(), null, true));
        this.journey = journey;
    }

    public MatchingJourney getJourney() {
        return journey;
    }

}
