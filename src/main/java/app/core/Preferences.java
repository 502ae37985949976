package app.core;

import de.talnolor.app.MainConfig;

/**
 * The app's settings under the names part of the code reads them by; AppSettings sets them when
 * it is built.
 */
public final class Preferences {
    public static MainConfig instance;
    public static MainConfig flags;
    public static MainConfig settingsFlags;
    public static MainConfig SettingsFlags;

    private Preferences() {
    }
}
