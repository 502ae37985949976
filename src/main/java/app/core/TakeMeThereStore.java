/*
 * Keeps "take me there" items in four preference stores, each keyed by the item key: serialized
 * location, icon reference, list position and numeric id, with a bitmap cache for icon images. An
 * item exists only while the location store has its key. The constructor loads those items, sorts
 * them, records their keys in itemIds, rewrites positions that differ from the list index, and
 * posts the list. persistItems and getItems walk itemIds in order, rebuilding each item through
 * loadItem. cleanupStores removes icon, position and id entries whose location is gone.
 */
package app.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.data.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Manages "Take me there" points.
 */
public final class TakeMeThereStore {
    public final BitmapCache bitmapCache = PrefsStorage.createStore();
    public final PreferenceStore locationStore;
    public final PreferenceStore iconStore;
    public final PreferenceStore positionStore;
    public final PreferenceStore idStore;

    public final MutableLiveData<List<TakeMeThereItem>> itemsLiveData = new MutableLiveData<>();

    /**
     * Keys of the stored items, in the user-configured sorted order
     */
    public ArrayList itemIds;

    public TakeMeThereStore() {
        Preferences.settingsFlags.getInt("TAKEMETHERE_MAX_ITEM_COUNT", 5);
        locationStore = PrefsStorage.getStoragePrefs("takemethere_location");
        iconStore = PrefsStorage.getStoragePrefs("takemethere_icon");
        positionStore = PrefsStorage.getStoragePrefs("takemethere_position");
        idStore = PrefsStorage.getStoragePrefs("takemethere_id");

        ArrayList<TakeMeThereItem> items = new ArrayList<>();
        HashSet<String> stored = (HashSet<String>) locationStore.keys();
        for (String id : stored) {
            TakeMeThereItem item = loadItem(id);
            if (item != null) {
                items.add(item);
            }
        }
        // Sorting happens before itemIds is filled, so itemIds keeps the comparator's order, and
        // persistItems then stores that order as positions.
        Collections.sort(items, new TakeMeThereItemComparator());
        itemIds = new ArrayList<>();
        for (TakeMeThereItem item : items) {
            itemIds.add(item.key);
        }

        persistItems();

        // postValue can be called off the main thread; observers receive the list later on the
        // main thread.
        itemsLiveData.postValue(items);
    }

    /**
     * Persist new item order, if it is different from the old one.
     */
    public final void persistItems() {
        // The goal is that each stored position equals its index in itemIds. For example, with
        // itemIds [a, b], if b holds position 0 it is rewritten to 1, while a is skipped if it
        // already holds 0.
        for (int i = 0; i < itemIds.size(); i++) {
            String id = (String) itemIds.get(i);
            TakeMeThereItem data = loadItem(id);

            // only items whose position changed are written again
            if (data == null || data.position == i)
                continue;

            data.position = i;

            // Store data object
            String serialized = data.location.serialize();
            locationStore.put(data.key, serialized);
            String storedPosition = String.valueOf(data.position);
            positionStore.put(data.key, storedPosition);

            // store icon.
            // "@" marks the hex id of a cached bitmap, "$" marks an icon name,
            // other icon keys are stored as they are

            String oldIconKey = iconStore.get(id);
            // An old reference such as "@1f" parses as hexadecimal 31. A positive reference means
            // the cached bitmap is dropped before the icon is stored again.
            int bitmapRef = 0;
            if (oldIconKey != null && oldIconKey.startsWith("@")) {
                int parsedRef = 0;
                try {
                    parsedRef = Integer.parseInt(oldIconKey.substring(1), 16);
                } catch (NumberFormatException e) {
                    // an unparsable reference counts as no bitmap
                }
                bitmapRef = parsedRef;
            }

            if (bitmapRef > 0) {
                bitmapCache.remove(bitmapRef);
            }
            // The old entry is removed first, so an item with no icon of any kind is left with no
            // icon entry.
            iconStore.remove(id);
            String recentIcon = data.iconKey;
            // The order iconKey, then bitmap, then name matches loadItem, which fills only one of
            // the three.
            if (recentIcon != null) {
                iconStore.put(id, recentIcon);
            } else if (data.iconBitmap != null) {
                // A bitmap is stored again under a new cache id, written as "@" followed by the id
                // in hex.
                int bitmapId = bitmapCache.put(data.iconBitmap);
                iconStore.put(id, "@" + Integer.toHexString(bitmapId));
            } else if (data.iconName != null) {
                iconStore.put(id, "$" + data.iconName);
            }

            // Also writes the item's id under its key, and creates an id if the item has none.
            assignItemId(data);
        }
    }

    /**
     * Gets a unique ID for the item
     *
     * @param i The item to get the id for
     */
    public final void assignItemId(@NonNull TakeMeThereItem i) {
        int id = i.id;
        // An id of -1 means no id has been assigned yet.
        if (id == -1) {
            // Reading, incrementing and writing the counter happen under the instance lock, so
            // concurrent calls on this store get distinct ids.
            synchronized (this) {
                String idStr = idStore.get("TakeMeThereStore.current_id");
                id = 0;
                try {
                    // If no counter is stored, parseInt throws and the first id is 0. With a
                    // stored "4", the id becomes 5 and "5" is written back.
                    id = Integer.parseInt(idStr) + 1;
                } catch (NumberFormatException nfe) {
                    // without a stored counter the id stays 0
                }
                idStore.put("TakeMeThereStore.current_id", String.valueOf(id));
            }
            i.id = id;
        }
        // Written even for items that already had an id, so the id store always has an entry for
        // the key.
        idStore.put(i.key, String.valueOf(i.id));
    }

    /**
     * Gets the current items
     *
     * @return The current items
     */
    @NonNull
    public final ArrayList<TakeMeThereItem> getItems() {
        // Rebuilds every item from the stores on each call rather than reading itemsLiveData. Keys
        // without a stored location are skipped.
        ArrayList<TakeMeThereItem> items = new ArrayList<>();
        for (int i = 0; i < itemIds.size(); i++) {
            String id = (String) itemIds.get(i);
            TakeMeThereItem data = loadItem(id);
            if (data != null) {
                items.add(data);
            }
        }
        return items;
    }

    @Nullable
    public final TakeMeThereItem loadItem(String id) {
        String serialized = locationStore.get(id);

        if (serialized == null) {
            return null;
        }
        TakeMeThereItem o = new TakeMeThereItem();
        o.key = id;

        // load id
        int pid;
        // A missing or non-numeric stored id gives -1, and assignItemId is then asked to assign
        // one.
        String storedId = idStore.get(id);
        try {
            pid = Integer.parseInt(storedId);
        } catch (NumberFormatException nfe) {
            pid = -1;
        }

        if (pid == -1) {
            assignItemId(o);
        } else {
            o.id = pid;
        }

        // load location
        o.location = Location.legacyDeserialize(locationStore.get(id));

        String iconKey = iconStore.get(o.key);

        // get cached bitmap id
        int resourceRequestRef = 0;
        // "@" plus hex refers to a cached bitmap and "$" prefixes an icon name. Any other key,
        // including an "@" value that does not parse and null, is kept raw in iconKey.
        if (iconKey != null && iconKey.startsWith("@")) {
            try {
                resourceRequestRef = Integer.parseInt(iconKey.substring(1), 16);
            } catch (NumberFormatException nfe) {
                resourceRequestRef = 0;
            }
        }
        String resourceStringRef = null;
        if (iconKey != null && iconKey.startsWith("$")) {
            resourceStringRef = iconKey.substring(1);
        }
        if (resourceRequestRef > 0) {
            o.iconBitmap = bitmapCache.get(resourceRequestRef);
        } else if (resourceStringRef != null) {
            o.iconName = resourceStringRef;
        } else {
            o.iconKey = iconKey;
        }
        // load position
        String positionKey = positionStore.get(id);
        // A missing position becomes -1. A non-numeric stored position is not caught here and
        // throws NumberFormatException.
        int position = -1;
        if (positionKey != null) {
            position = Integer.parseInt(positionKey);
        }
        o.position = position;

        return o;
    }

    /**
     * Removes the icon, position and id entries of items whose location is gone, and their
     * cached bitmaps.
     */
    public final void cleanupStores() {
        for (String id : iconStore.keys()) {
            if (!locationStore.contains(id)) {
                String iconKey = iconStore.get(id);
                if (iconKey != null && iconKey.startsWith("@")) {
                    try {
                        bitmapCache.remove(Integer.parseInt(iconKey.substring(1), 16));
                    } catch (NumberFormatException e) {
                        // not a cached bitmap
                    }
                }
                iconStore.remove(id);
            }
        }
        for (String id : positionStore.keys()) {
            if (!locationStore.contains(id)) {
                positionStore.remove(id);
            }
        }
        for (String id : idStore.keys()) {
            // The shared id counter has no location entry, so it is excluded explicitly to keep
            // it.
            if (!"TakeMeThereStore.current_id".equals(id) && !locationStore.contains(id)) {
                idStore.remove(id);
            }
        }
    }
}
