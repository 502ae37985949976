package de.talnolor.utils;

import de.talnolor.data.MyCalendar;
import de.talnolor.data.Stop;

import app.core.ConnectionUtils;

/**
 * A progress provider calculating its value based on the timestamps of the stops.
 */
public class TimedProgressProvider extends ProgressProvider {
    public TimedProgressProvider(boolean isJourney) {
        super(isJourney);
    }

    /**
     * Returns -1 when the stop has no effective time. Otherwise the minutes are placed on
     * departureDays and converted to epoch seconds.
     */
    public final int getStopTimeInSeconds(int index, boolean departure) {
        int minutes = ConnectionUtils.getEffectiveTime((Stop) stops.get(index), departure);
        if (minutes < 0) {
            return -1;
        }
        MyCalendar c = new MyCalendar(departureDays, minutes);
        return (int) (c.getTimeInMillis() / 1000);
    }

    @Override
    public void update() {
        MyCalendar now = new MyCalendar(); // current time
        int value;

        // The stop list is read under the lock. progress is written after the lock is released.
        synchronized (this) {
            calculation:
            {
                // With fewer than two stops there is no segment, so -1 is reported.
                if (stops.size() < 2) {
                    value = -1;
                    break calculation;
                }

                // find the first timestamped stop
                int start;
                for (start = 0; start < stops.size(); start++) {
                    int minutes = ConnectionUtils.getEffectiveTime((Stop) stops.get(start), true);
                    if (minutes >= 0) {
                        break;
                    }
                }
                if (start >= stops.size()) {
                    // no timestamped stop found
                    value = ProgressProvider.toProgressUnits(0);
                    break calculation;
                }
                int startTime = getStopTimeInSeconds(start, false);

                int epoch = (int) (now.getTimeInMillis() / 1000);

                int prev = 0;
                int next;
                for (; start < stops.size(); start = next) {
                    // prev only moves at stops where hasJourneyAt holds, so the progress can stay
                    // on an earlier stop.
                    if (hasJourneyAt(start)) {
                        prev = start;
                    }
                    value = ProgressProvider.toProgressUnits(prev);
                    // try the found stop as "next" stop in the journey
                    int stopTime = getStopTimeInSeconds(start, true);
                    // Now is before this stop's departure or before the reference arrival, so
                    // progress rests at prev.
                    if (epoch <= stopTime || epoch <= startTime) {
                        // the stop has not been passed yet
                        break calculation;
                    }
                    // find the next actual stop
                    for (next = start + 1; next < stops.size(); next++) {
                        int minutes = ConnectionUtils.getEffectiveTime((Stop) stops.get(next), false);
                        if (minutes >= 0) {
                            break;
                        }
                    }
                    if (next >= stops.size()) {
                        // no further actual stop found
                        break;
                    }
                    // the time of the next stop is the reference for the following round
                    startTime = getStopTimeInSeconds(next, false);

                    // startTime > stopTime keeps time above zero, so the division below cannot
                    // divide by zero.
                    if (startTime > stopTime && epoch < startTime) {
                        // we found the right stop!
                        if (hasJourneyAt(start)) {
                            int steps = ProgressProvider.toProgressUnits(next) - value;
                            int time = startTime - stopTime;
                            int passed = epoch - stopTime;
                            // Linear interpolation, with the product taken before the division.
                            // For example, departure at 600 s, next arrival at 1200 s and now at
                            // 900 s give passed = 300 and time = 600, so half of steps is added.
                            value = value + passed * steps / time;
                        }
                        break calculation;
                    }
                }
                // The loop ran out of stops, so progress is at the last stop.
                value = ProgressProvider.toProgressUnits(stops.size() - 1);
            }
        }
        progress = value;
    }

}
