/*
 * Lets the list differ treat two entries with equal locations as the same row, and redraw that row
 * only when the whole smart location differs.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import de.talnolor.data.history.SmartLocation;

/**
 * Compares smart locations; items are the same when their locations are equal.
 */
public final class LocationDiffCallback extends DiffUtil.ItemCallback<SmartLocation> {
    @Override
    public boolean areContentsTheSame(@NonNull SmartLocation oldItem, @NonNull SmartLocation newItem) {
        // Uses SmartLocation.equals, so a change to any field that equals compares causes a
        // rebind.
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(@NonNull SmartLocation oldItem, @NonNull SmartLocation newItem) {
        return oldItem.getLocation().equals(newItem.getLocation());
    }
}
