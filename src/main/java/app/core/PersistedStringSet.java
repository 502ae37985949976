/*
 * Loads a string set from a private SharedPreferences file into a HashSet when the object is
 * built.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public final class PersistedStringSet {
    public final SharedPreferences preferences;
    public final HashSet values;

    public PersistedStringSet(Context context) {
        this.preferences = context.getSharedPreferences("PersistedSet".concat("ToDoSet"), 0);
        // Copies the stored set into a new HashSet, because the instance returned by getStringSet
        // must not be modified; an absent key gives an empty set.
        this.values = new HashSet(this.preferences.getStringSet("PersistedSetValues", new HashSet()));
    }
}
