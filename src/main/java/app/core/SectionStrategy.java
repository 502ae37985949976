/*
 * Contract for a resettable filter that decides whether a ConSection is accepted and reports
 * whether it is active or empty.
 */
package app.core;

import de.talnolor.data.ConSection;

public interface SectionStrategy {
    boolean accepts(ConSection conSection, MarkerInterfaceA markerA);

    boolean isActive();

    boolean isEmpty();

    void reset();
}
