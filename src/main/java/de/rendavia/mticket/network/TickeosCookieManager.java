package de.rendavia.mticket.network;

import android.util.Log;

import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * The cookie handler of the shop's java.net connections, over the maintenance cookie store.
 */
public final class TickeosCookieManager extends CookieManager {
    private static TickeosCookieManager sInstance = null;

    private final MaintenanceCookieStore cookieStore;

    private TickeosCookieManager(MaintenanceCookieStore cookieStore) {
        super(cookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        this.cookieStore = cookieStore;
    }

    public static synchronized TickeosCookieManager getInstance(MaintenanceCookieStore cookieStore) {
        if (sInstance == null || sInstance.cookieStore != cookieStore) {
            sInstance = new TickeosCookieManager(cookieStore);
        }
        return sInstance;
    }

    /** Saves the store's lasting cookies. */
    public void storeCookies() {
        cookieStore.persist();
    }

    /** The web view's answer whether a cookie was set. */
    public static void onCookieResult(Boolean set) {
        Log.d("TickeosCookieManager", "cookie set: " + set);
    }
}
