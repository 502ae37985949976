/*
 * Turns highlighting on for the push entry only when the highlight setting is enabled and the push
 * is important, and turns it off in every other case.
 */
package de.talnolor.app.menu;

import androidx.annotation.NonNull;

import de.talnolor.app.menu.entries.MarkerEntry;

/**
 * Update the push drawer entry with highlighting
 */
public final class HighlightUpdateFunction implements PushEntryUpdater.UpdateFunction {
    @Override
    public final MarkerEntry apply(@NonNull MarkerEntry pushEntry, boolean hasPush, boolean isImportant) {
        return pushEntry.activateHighlighting(PushEntryUpdater.highlightEnabled && isImportant);
    }
}
