package de.rendavia.mticket.model.datefilter;

import java.util.Calendar;

/**
 * A rule on the dates a ticket's validity may start at.
 */
public interface Datefilter {

    /** True when the rule lets the validity start at the given time. */
    boolean isAllowed(long time);

    /** Narrows the given limits in place to the range the rule allows. */
    void getLimits(Calendar lower, Calendar upper);
}
