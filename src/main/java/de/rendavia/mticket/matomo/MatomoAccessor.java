package de.rendavia.mticket.matomo;

/**
 * Access to the Matomo tracking library. This build does not include the library, so
 * LibraryCheck reports it absent and there is no version to tell.
 */
public final class MatomoAccessor {
    private static MatomoAccessor sInstance = null;

    private MatomoAccessor() {
    }

    public static MatomoAccessor getInstance() {
        if (sInstance == null) {
            sInstance = new MatomoAccessor();
        }
        return sInstance;
    }

    public String getLibVersion() {
        return "";
    }
}
