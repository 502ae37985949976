package de.rendavia.mticket.common;

import android.content.Context;

import androidx.annotation.NonNull;

import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.SharedPrefs;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;

import java.util.Objects;

/**
 * The shop's sync bookkeeping: when the manifest and the tickets were last synced (on the
 * SystemClock.elapsedRealtime clock, -1 for never), the anonymous purchase type the manifest sets,
 * and the reset of the language-bound data when the app language changes.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static long getLastManifestSyncDate(Context context) {
        return SharedPrefs.readLong(context, MobileShopPrefKey.LAST_MANIFEST_SYNC, -1);
    }

    public static long getLastTicketSyncDate(Context context) {
        return SharedPrefs.readLong(context, MobileShopPrefKey.LAST_TICKET_SYNC, -1);
    }

    public static boolean isFirstTicketSync(Context context) {
        return getLastTicketSyncDate(context) < 0;
    }

    /** The backend's anonymous purchase type from the manifest ("active_ask", "active_remember", ...), empty when none. */
    @NonNull
    public static String getAnonymousType(Context context) {
        String type = SharedPrefs.readString(context, MobileShopPrefKey.ANONYMOUS_TYPE, "");
        return type == null ? "" : type;
    }

    @NonNull
    public static String getAnonymousType(SharedPrefsWrapper sharedPrefs) {
        String type = sharedPrefs.getStringPreference(MobileShopPrefKey.ANONYMOUS_TYPE, "");
        return type == null ? "" : type;
    }

    /**
     * The products and messages come in the app's language: when it changed since the last sync, the
     * stored hashes and sync times are dropped so that the next syncs load everything again.
     */
    public static void clearDataIfNecessary(Context context, String appLanguage) {
        String stored = SharedPrefs.readString(context, MobileShopPrefKey.CUSTOMER_LANGUAGE, null);
        if (!Objects.equals(stored, appLanguage)) {
            SharedPrefs.removeValue(context, MobileShopPrefKey.PRODUCT_HASH);
            SharedPrefs.removeValue(context, MobileShopPrefKey.PRODUCT_PRESETS_HASH);
            SharedPrefs.removeValue(context, MobileShopPrefKey.MESSAGES_HASH);
            SharedPrefs.removeValue(context, MobileShopPrefKey.LAST_MANIFEST_SYNC);
            SharedPrefs.saveString(context, MobileShopPrefKey.CUSTOMER_LANGUAGE, appLanguage);
        }
    }
}
