package de.rendavia.mticket.model.manifest;

import java.util.Comparator;

import de.rendavia.mticket.model.CalendarPeriod;

/** Orders calendar periods by their end, latest first. */
public class CalendarPeriodReverseEndComparator implements Comparator<CalendarPeriod> {
    @Override
    public int compare(CalendarPeriod a, CalendarPeriod b) {
        return b.getPeriodEnd().compareTo(a.getPeriodEnd());
    }
}
