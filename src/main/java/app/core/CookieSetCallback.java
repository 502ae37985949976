package app.core;

import android.webkit.ValueCallback;

import de.rendavia.mticket.network.TickeosCookieManager;

/**
 * WebView callback that casts the received value to Boolean and hands it to the cookie manager's
 * result handler; a non-Boolean value throws.
 */
public final class CookieSetCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        TickeosCookieManager.onCookieResult((Boolean) value);
    }
}
