/*
 * Trip context with placeholder content: the placeholder stop, whatever
 * Journey.Samples.createSample returns, and a new calendar on each call.
 */
package app.core;

import androidx.annotation.NonNull;

import de.talnolor.data.Journey;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Stop;

public final class PlaceholderStationBoardItem implements TripContext {

    @NonNull
    @Override
    public final Stop getStop() {
        return ConnectionConstants.PLACEHOLDER_STOP;
    }

    @NonNull
    @Override
    public final Journey getJourney() {
        return Journey.Samples.createSample();
    }

    @NonNull
    @Override
    public final MyCalendar getCalendar() {
        return new MyCalendar();
    }
}
