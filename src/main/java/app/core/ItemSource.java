/*
 * Contract for a sortable, keyed source that exposes its list of item entries.
 */
package app.core;

import java.util.List;

public interface ItemSource extends Sortable, Keyed {
    List<ItemEntry> getEntries();
}
