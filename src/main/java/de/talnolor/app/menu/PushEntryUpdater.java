package de.talnolor.app.menu;

import androidx.annotation.NonNull;

import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.MarkerEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.NonExpandableEntry;

import app.core.AppSettings;

import java.util.List;

/**
 * Helper class to update push marker entries in navigation menu.
 * Use {@link #updateEntries(boolean, boolean, List)} to update the push entries.
 */
public class PushEntryUpdater {

    /**
     * Read once when the class loads; later changes to these settings are not seen by this
     * process.
     */
    public static final boolean badgeEnabled = AppSettings.instance.getBoolean("PUSH_DRAWER_BADGE", true);
    public static final boolean highlightEnabled = AppSettings.instance.getBoolean("PUSH_DRAWER_HIGHLIGHT", false);

    /**
     * Interface to apply changes to a given {@link MarkerEntry}
     */
    public interface UpdateFunction {
        /**
         * Returns the entry to store in place of the given one.
         */
        MarkerEntry apply(@NonNull MarkerEntry entry, boolean hasPush, boolean isImportant);
    }

    @NonNull
    public static PushEntryUpdater getBadgeUpdater() {
        return new PushEntryUpdater(new BadgeUpdateFunction());
    }

    @NonNull
    public static PushEntryUpdater getHighlightUpdater() {
        return new PushEntryUpdater(new HighlightUpdateFunction());
    }

    public final UpdateFunction updateFunction;

    public PushEntryUpdater(@NonNull UpdateFunction updateFunction) {
        this.updateFunction = updateFunction;
    }

    /**
     * Applies the update to all entries in @param entries. Push entries need to have the tag "push" to be updated.
     * @param hasPush If there is a push to show
     * @param isImportant If the push is important
     * @param entries The given entries
     */
    public void updateEntries(boolean hasPush, boolean isImportant, @NonNull List<NavigationMenuEntry> entries) {
        applyMarkerUpdates(entries, hasPush, isImportant);
    }

    /**
     * Replaces entries in place, so the list must support set; expandable entries are handled
     * recursively down their children.
     */
    public final void applyMarkerUpdates(@NonNull List entries, boolean hasPush, boolean isImportant) {
        for (Object entry : entries) {
            // Only MarkerEntry instances tagged "push" are updated.
            boolean isPushEntry = entry instanceof MarkerEntry && ((MarkerEntry) entry).getTag().equals("push");
            if (isPushEntry) {
                MarkerEntry push = (MarkerEntry) entry;
                // indexOf places the result at the first position whose entry equals this one.
                entries.set(entries.indexOf(entry), updateFunction.apply(push, hasPush, isImportant));
            }
            // Children are updated first, then the parent is replaced by the entry returned by
            // updateChildren.
            if (entry instanceof ExpandableEntry) {
                ExpandableEntry listItem = (ExpandableEntry) entry;
                List<NonExpandableEntry> children = listItem.getChildren();
                applyMarkerUpdates(children, hasPush, isImportant);
                entries.set(entries.indexOf(entry), listItem.updateChildren(children));
            }
        }
    }
}
