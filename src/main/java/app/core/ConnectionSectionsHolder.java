/*
 * Base holder for a connection's sections. It keeps the visible sections in their original order,
 * the context, and a section loader built from that context; subclasses keep their own selection
 * in selectedSections.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ConnectionSectionsHolder<T> {

    public final Context context;
    public final ArrayList<ConSection> sections;
    public ArrayList<T> selectedSections;
    @NonNull
    public final SectionLoader sectionLoader;

    public ConnectionSectionsHolder(@NonNull Context context,
                             @NonNull Connection connection) {

        this.sections = new ArrayList<>();
        this.context = context;
        this.sectionLoader = new SectionLoader(context);

        // Hidden sections are dropped here, so indexes used with getSection count only visible
        // sections.
        Iterator<ConSection> sectionsIterator = connection.getSections().iterator();

        while (sectionsIterator.hasNext()) {
            ConSection section = sectionsIterator.next();
            if (!section.isHidden()) {
                this.sections.add(section);
            }
        }
    }

    @Nullable
    public final ConSection getSection(int index) {
        // Out-of-range indexes, including negatives, return null instead of throwing; e.g. index 3
        // with three visible sections gives null.
        return index >= 0 && index < this.sections.size() ? this.sections.get(index) : null;
    }
}
