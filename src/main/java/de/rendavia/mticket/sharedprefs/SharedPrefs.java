/*
 * Reads and writes single values of the shop's preferences file, one MobileShopPrefKey at a time.
 * Every method goes through getInstance, so all of them act on the same file the injected graph
 * uses.
 */
package de.rendavia.mticket.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * Static access to the shop's preferences (the file SharedPrefsModule provides), for callers
 * without the injected SharedPrefsWrapper.
 */
public final class SharedPrefs {
    public static final String FILE_NAME = "tickeos_mobileshop";

    private SharedPrefs() {
    }

    /**
     * Using the application context keeps an Activity from being held. For one file name, the
     * platform returns the same object throughout the process.
     */
    public static SharedPreferences getInstance(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * When the key is absent, the default is returned. When the key holds a value of another type,
     * the read throws ClassCastException; the same holds for the other readers.
     */
    @Nullable
    public static String readString(Context context, MobileShopPrefKey key, @Nullable String defaultValue) {
        return getInstance(context).getString(key.getKey(), defaultValue);
    }

    public static boolean readBoolean(Context context, MobileShopPrefKey key, boolean defaultValue) {
        return getInstance(context).getBoolean(key.getKey(), defaultValue);
    }

    public static int readInteger(Context context, MobileShopPrefKey key, int defaultValue) {
        return getInstance(context).getInt(key.getKey(), defaultValue);
    }

    public static long readLong(Context context, MobileShopPrefKey key, long defaultValue) {
        return getInstance(context).getLong(key.getKey(), defaultValue);
    }

    /**
     * apply() updates the in-memory value at once and writes the file in the background, so the
     * process can end before the write lands. Passing null removes the key.
     */
    public static void saveString(Context context, MobileShopPrefKey key, @Nullable String value) {
        getInstance(context).edit().putString(key.getKey(), value).apply();
    }

    public static void saveBoolean(Context context, MobileShopPrefKey key, boolean value) {
        getInstance(context).edit().putBoolean(key.getKey(), value).apply();
    }

    public static void saveInteger(Context context, MobileShopPrefKey key, int value) {
        getInstance(context).edit().putInt(key.getKey(), value).apply();
    }

    public static void saveLong(Context context, MobileShopPrefKey key, long value) {
        getInstance(context).edit().putLong(key.getKey(), value).apply();
    }

    public static void removeValue(Context context, MobileShopPrefKey key) {
        getInstance(context).edit().remove(key.getKey()).apply();
    }
}
