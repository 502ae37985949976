/*
 * Process-wide settings helper, created lazily by getInstance, that keeps user choices as "1"/"0"
 * strings in two preference stores and combines them with MainConfig defaults. Its field
 * initializers read MainConfig.instance, so a MainConfig must have been constructed before the
 * first getInstance call.
 */
package de.talnolor.app;

import androidx.annotation.Nullable;

import app.core.PreferenceStore;
import app.core.PrefsStorage;

import unnamed.MessageFormatter;

public final class AppPrefs {
    public static AppPrefs instance;
    public String selectedGroup;
    public final PreferenceStore rmsOnOffStore = PrefsStorage.getStoragePrefs("rmsonoffmode");
    public final PreferenceStore appSettingsStore = PrefsStorage.getStoragePrefs("AppSettings");
    /**
     * Read once when the instance is created; later config changes are not seen.
     */
    public final boolean persistSelectedGroup = MainConfig.instance.getBoolean("CONNECTION_GROUPS_PERSIST_SELECTED_GROUP", false);

    public static AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }

    /**
     * Config decides first: OFFLINE gives true, ONLINE false. Only in HYBRID does the stored
     * rmsonoffmode switch count, and only the value "1" selects offline.
     */
    public final boolean isOfflineMode() {
        if (MainConfig.instance.getSearchMethod() == MainConfig.SearchMethod.OFFLINE) {
            return true;
        }
        if (MainConfig.instance.getSearchMethod() == MainConfig.SearchMethod.ONLINE) {
            return false;
        }
        String mode = this.rmsOnOffStore.get("rmsonoffmode");
        return mode != null && mode.equals("1") && MainConfig.instance.isOfflineSearch();
    }

    @Nullable
    public final Boolean getSubGroupVisible(String group) {
        String stored = this.appSettingsStore.get("subGroupVisible_" + group);
        if (stored != null) {
            return Boolean.valueOf(stored.equals("1"));
        }
        return null;
    }

    /**
     * Unset falls back to TRACKING_ENABLED_DEFAULT, true if that is also unset; any stored value
     * other than "1" means off.
     */
    public final boolean isTrackingEnabled() {
        String stored = this.appSettingsStore.get("tracking");
        if (stored == null) {
            return MainConfig.instance.getBoolean("TRACKING_ENABLED_DEFAULT", true);
        }
        return "1".equals(stored);
    }

    public final void setTrackingEnabled(boolean enabled) {
        this.appSettingsStore.put("tracking", enabled ? "1" : "0");
    }

    public final void setSubGroupVisible(String group, boolean visible) {
        this.appSettingsStore.put(MessageFormatter.concat("subGroupVisible_", group), visible ? "1" : "0");
    }
}
