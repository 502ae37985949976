package de.rendavia.mticket.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * The shop's unencrypted preferences of earlier versions, read once by SharedPrefsCryptoMigration
 * and then cleared.
 */
public final class LegacySharedPrefs {
    public static final String FILE_NAME = "mobileshop_legacy_prefs";

    private LegacySharedPrefs() {
    }

    public static SharedPreferences getReadableInstance(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value as text, whatever type it was saved with. */
    @Nullable
    public static String readString(Context context, String key, @Nullable String defaultValue) {
        Object value = getReadableInstance(context).getAll().get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }
}
