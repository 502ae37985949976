package de.rendavia.mticket.secureticketing;

import android.content.Context;

/**
 * Access to the secure ticketing library. This build does not include the library, so
 * LibraryCheck reports it absent and there is no version to tell.
 */
public final class SecureTicketingAccessor {
    private static SecureTicketingAccessor sInstance = null;

    private SecureTicketingAccessor() {
    }

    public static SecureTicketingAccessor getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SecureTicketingAccessor();
        }
        return sInstance;
    }

    public String getLibVersion() {
        return "";
    }
}
