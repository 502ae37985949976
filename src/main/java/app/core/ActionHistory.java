package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * An API for recording and checking the history of user actions.
 */
public final class ActionHistory {
    /**
     * Stays -1 until init reads the package info, and stays -1 if that lookup fails. Every
     * timestamp then counts as newer than the update.
     */
    public static long lastUpdateTime = -1;
    public static LastSeenTagStore store;
    public static PersistedStringSet preferences;

    /**
     * Keys recorded by this process, duplicates included. The list is not persisted, so it is
     * empty after a restart.
     */
    public static ArrayList<String> recentKeys;


    /**
     * Initializes the helper functions of History using the application context
     * @param applicationContext Need Application Context to check package update time
     */
    public static void init(Context applicationContext) {
        store = new LastSeenTagStore(applicationContext);
        preferences = new PersistedStringSet(applicationContext);
        // Kept across repeated init calls, so the counts for this process survive
        // re-initialisation.
        if (recentKeys == null) recentKeys = new ArrayList<>();
        PackageManager pm = applicationContext.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(applicationContext.getPackageName(), 0);
            lastUpdateTime = info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }


    /**
     * Record the occurrence of the action associated with the {@code key}
     */
    public static void recordAction(String key) {
        LastSeenTagStore store = ActionHistory.store;
        long time = new Date().getTime();
        // Locking on the store keeps the read, append and write of one key's list together across
        // threads.
        synchronized (store) {
            List list = (List) store.cache.get(key);
            if (list == null) {
                list = new ArrayList<>(1);
            }
            list.add(Long.valueOf(time));
            store.cache.put(key, list);
            SharedPreferences.Editor editor = store.prefs.edit();
            editor.putString(key, LastSeenTagStore.joinLongs(list));
            editor.apply();
        }
        synchronized (recentKeys) {
            recentKeys.add(key);
        }
        PersistedStringSet preferences = ActionHistory.preferences;
        HashSet values = preferences.values;
        // Recording an action removes its key from the persisted set and writes the set back.
        values.remove(key);
        SharedPreferences.Editor editor = preferences.preferences.edit();
        editor.putStringSet("PersistedSetValues", values);
        editor.apply();
    }


    /**
     * Checks the action associated with {@code key} with the default predicate.
     *
     * @see #checkLimitWith(int, String, CountPredicate)
     */
    public static boolean checkLimit(int type, String key) {
        return checkLimitWith(type, key, new ActionCountPredicate(0));
    }

    /**
     * Counts the occurrences of the action associated with {@code predicate} and passes the count to {@code checker}.
     * It uses the {@code type} to determine what is counted.
     * <p>
     * {@code type}:
     * 0 - all recorded occurrences
     * 2 - occurrences recorded by this process
     * any other value - occurrences since the last app update
     *
     * @return false if the action was never recorded, else the result of {@code checker}
     */
    public static boolean checkLimitWith(int type, String predicate, CountPredicate checker) {
        List<Long> timestampList = store.getLastSeen(predicate);
        // An action never recorded returns false without asking checker, even if checker accepts a
        // count of 0.
        if (timestampList.isEmpty()) return false;
        int actualValue = 0;
        switch (type) {
            case 0:
                actualValue = timestampList.size();
                break;
            case 2:
                // Counts every occurrence of the key in this process's list.
                String[] keys;
                synchronized (recentKeys) {
                    keys = recentKeys.toArray(new String[0]);
                }
                for (String key : keys) {
                    if (key.equals(predicate)) {
                        actualValue++;
                    }
                }
                break;
            default:
                for (long timestamp : timestampList) {
                    // The comparison is strict, so a timestamp equal to lastUpdateTime is not
                    // counted.
                    if (timestamp > lastUpdateTime) {
                        actualValue++;
                    }
                }
                break;
        }
        return checker.test(actualValue);
    }

    /**
     * Clears the cached and stored timestamps for key; the PersistedStringSet is left untouched.
     */
    public static void clearHistory(String key) {
        LastSeenTagStore store = ActionHistory.store;
        store.cache.remove(key);
        SharedPreferences.Editor editor = store.prefs.edit();
        editor.remove(key);
        editor.apply();
        synchronized (recentKeys) {
            recentKeys.removeAll(Collections.singleton(key));
        }
    }

}
