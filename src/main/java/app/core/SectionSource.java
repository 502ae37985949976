/*
 * Content source that also exposes a Section through getSection.
 */
package app.core;

public interface SectionSource extends ContentSource {
    Section getSection();
}
