/*
 * Holds a feature flag read from app settings when the class is first loaded.
 */
package app.core;

public final class Features {
    /**
     * Defaults to false when the setting is absent; it is read once, so later changes to the
     * setting are not seen.
     */
    public static final boolean viaDurationEnabled = AppSettings.instance.getBoolean("VIA_DURATION_ENABLED", false);
}
