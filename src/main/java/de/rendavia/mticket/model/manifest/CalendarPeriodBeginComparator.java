package de.rendavia.mticket.model.manifest;

import java.util.Comparator;

import de.rendavia.mticket.model.CalendarPeriod;

/** Orders calendar periods by their begin, earliest first. */
public class CalendarPeriodBeginComparator implements Comparator<CalendarPeriod> {
    @Override
    public int compare(CalendarPeriod a, CalendarPeriod b) {
        return a.getPeriodBegin().compareTo(b.getPeriodBegin());
    }
}
