package app.core;

import android.graphics.Bitmap;

import de.talnolor.data.Location;

/**
 * A "take me there" point of the old favourites store ({@link TakeMeThereStore}): its location,
 * its place in the user's order and its icon (a key, a named icon or a bitmap). The location
 * history takes these over as quick-access items.
 */
public final class TakeMeThereItem {
    public int id = -1;
    public String key;
    public Location location;
    public int position = -1;
    public String iconKey;
    public String iconName;
    public Bitmap iconBitmap;

    /** The item's name, which is its key in the store. */
    public String getTitle() {
        return key;
    }

    public Location getLocation() {
        return location;
    }

    public String getIcon() {
        return iconKey != null ? iconKey : iconName;
    }

    public Bitmap getBitmap() {
        return iconBitmap;
    }

    public String getInitials() {
        return null;
    }

    public int getSortKey() {
        return position;
    }
}
