/*
 * Sets the badge state of the push entry from the push flags: 1 when badges are enabled and the
 * push is important, 2 when badges are enabled and there is a push, otherwise 3.
 */
package de.talnolor.app.menu;

import androidx.annotation.NonNull;

import de.talnolor.app.menu.entries.MarkerEntry;

/**
 * Update the push drawer entry with badge states
 */
public final class BadgeUpdateFunction implements PushEntryUpdater.UpdateFunction {
    @Override
    public final MarkerEntry apply(@NonNull MarkerEntry pushEntry, boolean hasPush, boolean isImportant) {
        // Update badge state
        int markerState = PushEntryUpdater.badgeEnabled && isImportant ? 1 :
                PushEntryUpdater.badgeEnabled && hasPush ? 2 : 3;
        return pushEntry.setBadgeState(markerState);
    }
}
