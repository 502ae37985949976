package app.core;

import de.talnolor.data.ConSection;

/**
 * A strategy that follows one section of a navigated connection: it accepts the section (arming what it
 * needs to follow it), reports whether it is following it, and releases what it armed.
 */
public interface ConnectionSectionFilter {
    void reset();

    boolean isActive();

    boolean accepts(ConSection section, SectionUpdateListener listener);

    boolean isEmpty();
}
