package de.rendavia.mticket.network;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The headers of an HTTP request or response, by name (case-insensitive), each with its values
 * joined by ", " as HTTP allows.
 */
public class HttpHeaderList {
    private final Map<String, String> mHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /** From a connection's header fields or request properties; the status line's null key is skipped. */
    public HttpHeaderList(@Nullable Map<String, List<String>> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                mHeaders.put(entry.getKey(), String.join(", ", entry.getValue()));
            }
        }
    }

    /** From the bundle getAsBundle made. */
    public HttpHeaderList(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            mHeaders.put(key, bundle.getString(key));
        }
    }

    public boolean contains(String name) {
        return name != null && mHeaders.containsKey(name);
    }

    @Nullable
    public String get(String name) {
        return name == null ? null : mHeaders.get(name);
    }

    public Bundle getAsBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "HttpHeaderList%s", mHeaders);
    }
}
