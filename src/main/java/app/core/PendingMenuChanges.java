/*
 * Queues menu entry changes, replays them in arrival order onto a navigation entry list, and then
 * sorts that list.
 */
package app.core;

import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.PendingEntryChange;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class PendingMenuChanges {
    public final LinkedList pendingChanges = new LinkedList<>();

    public final void applyChanges(List<NavigationMenuEntry> navigationEntries) {
        while (!this.pendingChanges.isEmpty()) {
            // poll takes each change off the head of the queue, so every queued change is applied
            // exactly once and the queue ends empty.
            PendingEntryChange pendingEntryChange = (PendingEntryChange) this.pendingChanges.poll();
            // Action 1 adds the entry and action 2 removes it; any other action is dropped without
            // effect.
            switch (pendingEntryChange.getChangeAction()) {
                case 1:
                    navigationEntries.add(pendingEntryChange.getEntry());
                    break;
                case 2:
                    navigationEntries.remove(pendingEntryChange.getEntry());
                    break;
            }
        }
        // Sorting runs even when nothing was queued, so the list always ends in natural order,
        // wherever its entries were added.
        Collections.sort(navigationEntries);
    }
}
