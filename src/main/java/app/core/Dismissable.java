/*
 * A Sortable entry that can be reset and reports its enabled flag and EntryType.
 */
package app.core;

public interface Dismissable extends Sortable {

    void reset();

    boolean isEnabled();

    EntryType getType();
}
