package de.rendavia.mticket.common;

/** Web addresses as the shop's option files give them. */
public final class UriHelper {
    private UriHelper() {
    }

    /** An address without a scheme (such as "www.example.org/faq") gets "https://". */
    public static String formatUrl(String url) {
        if (url == null || url.contains("://")) {
            return url;
        }
        return "https://" + url.trim();
    }
}
