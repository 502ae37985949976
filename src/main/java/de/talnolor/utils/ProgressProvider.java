/*
 * Flattens the stops of one or more stop sequences into a single list and tracks a position along
 * it in progress units, where one stop equals 10000. addSequence first updates progress against
 * the stops already gathered and only then appends the new ones, so each sequence's indices are
 * offset by the earlier total. SectionInfo records where each section starts in the flat list, and
 * hasJourneyAt looks that up. clear resets the state for reuse.
 */
package de.talnolor.utils;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.Stop;
import de.talnolor.data.StopSequence;

import java.util.ArrayList;

public class ProgressProvider {
    public static class SectionInfo {
        public final int startIndex;
        public final boolean hasJourney;

        public SectionInfo(final int startIndex, final boolean hasJourney) {
            this.startIndex = startIndex;
            this.hasJourney = hasJourney;
        }
    }

    public static final int LAST_INDEX = -1;

    /**
     * Flat list of the kept stops from every added sequence, in the order they were added.
     */
    public final ArrayList stops = new ArrayList<>();
    /**
     * Holds one SectionInfo per added sequence, ordered by increasing startIndex.
     */
    public final ArrayList sections = new ArrayList<>();
    public int departureDays;
    /**
     * Stays at LAST_INDEX (-1) until a sequence reports both a previous stop index and a progress
     * that are not negative.
     */
    public int progress = LAST_INDEX;
    public boolean finished = false;

    public final boolean timedStopsOnly;

    public ProgressProvider(boolean value) {
        timedStopsOnly = value;
    }

    // converts a stop index into progress units; negative indices map to -1
    public static int toProgressUnits(int index) {
        // Index 3 gives 30000, and any negative index gives -1.
        return index < 0 ? LAST_INDEX : (index * 100 * 100);
    }

    public final synchronized void addSequence(StopSequence stops, boolean hasJourney) {
        // Must run before the stops are appended: updateProgress uses this.stops.size() as the
        // offset of the new sequence.
        updateProgress(stops);

        sections.add(new SectionInfo(this.stops.size(), hasJourney));
        for (int i = 0; i < stops.size(); i++) {
            Stop stop = stops.get(i);
            // When only timed stops are wanted, a stop that has neither an arrival time nor a
            // departure time (both negative) is skipped.
            if (timedStopsOnly && stop.getArrivalTime() < 0 && stop.getDepartureTime() < 0) {
                continue;
            }

            this.stops.add(stop);
        }

        // Each sequence overwrites departureDays, so after several calls the last sequence's date
        // wins, or 0 if it has none.
        departureDays = stops.getDepartureDate() != null ? stops.getDepartureDate().getDaysInt() : 0;
    }

    public void addConnection(Connection con) {
        for (ConSection section : con.getSections()) {
            addSequence(section.getStops(), section.hasJourney());
        }

        // For a whole connection, the connection's own departure date replaces whatever the last
        // section set.
        departureDays = con.getDepartureDate().getDaysInt();
    }

    public final boolean hasJourneyAt(int sp) {
        // Walks from the last section down to the first one whose startIndex is at most sp. If no
        // later section matches, the loop ends at i = 0 and the first section answers.
        int i = sections.size();
        while (--i > 0) {
            SectionInfo section = (SectionInfo) sections.get(i);
            if (section.startIndex <= sp) {
                break;
            }
        }

        return ((SectionInfo) sections.get(i)).hasJourney;
    }

    public void update() {
    }

    public synchronized void clear() {
        stops.clear();
        sections.clear();
        progress = LAST_INDEX;
        finished = false;
    }

    public final void updateProgress(StopSequence stops) {
        int newProgress;

        if (stops.getPreviousStopIndex()< 0 || stops.getProgress() < 0) {
            return;
        }

        // A position that is already set and not finished is kept. Once finished, a later sequence
        // may move it forward.
        if (progress >= 0 && !finished)
            return;

        // Example: 5 stops already collected, previous stop index 2 and sequence progress 50 give
        // 7, then 70000 + 50*100 = 75000.
        progress = this.stops.size() + stops.getPreviousStopIndex();

        if (progress >= 0) {
            progress = toProgressUnits(progress);
            progress += ((stops.getProgress() * 100 * 100) / 100);
        }

        newProgress = progress;
        // Continuing the example with a 4-stop sequence, the end is toProgressUnits(8) = 80000,
        // and 75000 is below it, so finished stays false.
        if (newProgress >= toProgressUnits((this.stops.size() + stops.size()) - 1))
            finished = true;
    }

    public int getProgress() {
        return progress;
    }
}
