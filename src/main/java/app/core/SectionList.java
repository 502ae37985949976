/*
 * A raw List that also offers a summary and access to its sections.
 */
package app.core;

import java.util.List;

public interface SectionList extends List {
    SectionSummary getSummary();

    List<?> getSections();

    ConSection getSection(int i);

    void addSection(SectionEntry entry);

}
