package app.core;

import androidx.annotation.Nullable;

import java.util.Properties;

/**
 * The app's configuration values: the key/value table res/raw/haf_config.properties that ships
 * with the app (read by ConfigInitializer), with values set at run time laid over it.
 */
public class ConfigStore {
    /** The most recently built store. */
    public static ConfigStore instance;

    private final Properties values;

    public ConfigStore(Properties values) {
        this.values = values;
        instance = this;
    }

    public final boolean containsKey(String key) {
        return values.containsKey(key);
    }

    @Nullable
    public final String getString(String key, @Nullable String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    /** "true" and "1" read as true, any other stored text as false. */
    public final boolean getBoolean(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        value = value.trim();
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** A value that is no integer reads as the default. */
    public final int getInt(String key, int defaultValue) {
        String value = values.getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Sets one value at run time, e.g. a server address; null removes it. */
    public final void set(String key, @Nullable String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
    }
}
