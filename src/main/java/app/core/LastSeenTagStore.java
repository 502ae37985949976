/*
 * Keeps a list of longs per tag in a private SharedPreferences file and loads every entry into a
 * concurrent in-memory map when constructed. After that, reads come only from the map.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class LastSeenTagStore {
    public final SharedPreferences prefs;
    public final ConcurrentHashMap cache;

    public LastSeenTagStore(Context context) {
        // Each key maps a tag to comma-joined longs, e.g. "5,12" for [5, 12].
        prefs = context.getSharedPreferences("PersistedMap".concat("TagLastSeenMap"), Context.MODE_PRIVATE);
        cache = new ConcurrentHashMap();

        // Each stored key is parsed once here. A String value is split on commas, and an empty
        // string becomes an empty list.
        for (String key : prefs.getAll().keySet()) {
            List<Long> value;
            try {
                String joined = prefs.getString(key, null);
                if (joined != null && !joined.isEmpty()) {
                    String[] parts = joined.split(",");
                    ArrayList<Long> longs = new ArrayList<>(parts.length);
                    value = longs;
                    for (String part : parts) {
                        // A non-numeric part throws NumberFormatException out of the constructor;
                        // only ClassCastException is handled below.
                        longs.add(Long.parseLong(part));
                    }
                } else {
                    value = Collections.emptyList();
                }
            } catch (ClassCastException err) {
                // Older versions stored a single long per key; migrate it to the list format
                SharedPreferences prefs = this.prefs;
                // getString throws ClassCastException when the entry is not a String. The entry is
                // then read as a long, defaulting to -1 if absent, and rewritten as a string; for
                // example, 42 becomes "42".
                long legacyId = prefs.getLong(key, -1L);
                ArrayList<Long> arrayList = new ArrayList<>(1);
                value = arrayList;
                arrayList.add(legacyId);
                prefs.edit().putString(key, joinLongs(value)).apply();
            }
            cache.put(key, value);
        }
    }

    /**
     * Puts the separator before every element except the first, so [7] gives "7" and an empty list
     * gives an empty string.
     */
    public static String joinLongs(List<Long> longs) {
        StringBuilder joined = new StringBuilder();
        String separator = "";
        Iterator<Long> iter = longs.iterator();
        while (iter.hasNext()) {
            Long value = iter.next();
            joined.append(separator);
            joined.append(value);
            separator = ",";
        }
        return joined.toString();
    }

    @NonNull
    public final List<Long> getLastSeen(String tag) {
        List<Long> lastSeen = (List<Long>) cache.get(tag);
        List<Long> safe;

        safe = Collections.emptyList();

        // An unknown tag yields an immutable empty list, never null.
        return lastSeen != null ? lastSeen : safe;
    }
}
