package de.rendavia.mticket.common;

import de.rendavia.mticket.backend.BackendManager;

/**
 * Addresses of the shop's option file and pages: a path without a scheme belongs to the active
 * backend and is completed with its base URL.
 */
public final class UriHelper {

    private UriHelper() {
    }

    public static String formatUrl(String url) {
        if (url == null || url.contains("://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
            return url;
        }
        String base = BackendManager.getActiveBackend().getBaseUrl();
        return url.startsWith("/") ? base + url : base + "/" + url;
    }
}
