/*
 * Extends TripContext with accessors for a stop, a journey and a calendar.
 */
package app.core;

import de.talnolor.data.Journey;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Stop;

public interface StationBoardItem extends TripContext {

	Stop getStop();

	Journey getJourney();

	MyCalendar getCalendar();

}
