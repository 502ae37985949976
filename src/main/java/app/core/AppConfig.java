package app.core;

import android.os.Build;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Typed reading of the config store. List values are comma separated; MainConfig adds the
 * accessors of single settings.
 */
public abstract class AppConfig {
    /** The config built last (the app's settings); callers read it as instance or INSTANCE. */
    public static AppConfig instance;
    public static AppConfig INSTANCE;

    public final ConfigStore configStore;

    public AppConfig(ConfigStore configStore) {
        this.configStore = configStore;
        instance = this;
        INSTANCE = this;
    }

    /** ENABLE_PUSH is a bit set: true when it holds any of the given flag bits. */
    public final boolean isPushEnabled(int flags) {
        return (flags & getInt("ENABLE_PUSH", 0)) != 0;
    }

    /** Trip reminders (local alarms): DETAILS_REMINDERS_ENABLED, always off from API 34 on. */
    public final boolean isReminderEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE && getBoolean("DETAILS_REMINDERS_ENABLED", false);
    }

    public abstract int getMaxAntiVias();

    public abstract int getMaxVias();

    public final boolean containsKey(String key) {
        return configStore.containsKey(key);
    }

    public final boolean contains(String key) {
        return configStore.containsKey(key);
    }

    public final boolean has(String key) {
        return configStore.containsKey(key);
    }

    /** True when the key holds a non-empty value. */
    public final boolean hasValue(String key) {
        String value = configStore.getString(key, null);
        return value != null && !value.isEmpty();
    }

    public final String getString(String key, String defaultValue) {
        return configStore.getString(key, defaultValue);
    }

    @Nullable
    public final String getString(String key) {
        return configStore.getString(key, null);
    }

    @Nullable
    public final String getProperty(String key) {
        return configStore.getString(key, null);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return configStore.getBoolean(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return configStore.getInt(key, defaultValue);
    }

    /** The items of the value, separated by commas or colons ("STATIONTABLE:CONNECTION"), trimmed, empty ones left out. */
    public final String[] getStringArray(String key, String defaultValue) {
        List<String> items = new ArrayList<>();
        for (String item : getList(key, defaultValue)) {
            for (String part : item.split(":")) {
                if (!part.trim().isEmpty()) {
                    items.add(part.trim());
                }
            }
        }
        return items.toArray(new String[0]);
    }

    public final List<String> getList(String key, String defaultValue) {
        String value = getString(key, defaultValue);
        List<String> items = new ArrayList<>();
        if (value != null) {
            for (String item : Arrays.asList(value.split(","))) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }
}
