package de.rendavia.mticket.model.manifest;

import androidx.annotation.Nullable;

import java.util.Calendar;

import de.rendavia.mticket.model.CalendarPeriod;

/**
 * A semester of the manifest (its list per semester type): begin and end are unix seconds. The type
 * is the manifest's map key, set when the manifest is stored.
 */
public class Semester {
    private int id;
    private transient int semesterType;
    @Nullable
    private String name;
    private long begin;
    private long end;

    public Semester() {
    }

    public Semester(int id, int semesterType, @Nullable String name, long begin, long end) {
        this.id = id;
        this.semesterType = semesterType;
        this.name = name;
        this.begin = begin;
        this.end = end;
    }

    public int getId() {
        return id;
    }

    public int getSemesterType() {
        return semesterType;
    }

    public void setSemesterType(int semesterType) {
        this.semesterType = semesterType;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public long getBegin() {
        return begin;
    }

    public long getEnd() {
        return end;
    }

    /** The days from begin to end, both included. */
    public CalendarPeriod getCalendarPeriod() {
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(begin * 1000L);
        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(end * 1000L);
        return new CalendarPeriod(from, to);
    }
}
