/*
 * Holds HTTP request headers as a list of HeaderValue per header name. On first request it merges
 * each list into one comma-joined string per name. The merged map is built once under
 * double-checked locking and then reused. Equality and hashing use only the per-name lists, never
 * the merged cache. DefaultHeaders supplies a User-Agent entry taken from the http.agent system
 * property.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements HeaderSource {
    /**
     * Written at most once, inside the synchronized block; volatile so that a thread passing the
     * unlocked null check sees the fully built map.
     */
    public volatile Map<String, String> combinedHeaders;
    public final Map<String, List<HeaderValue>> headers;

    public static final class DefaultHeaders {
        /**
         * Holds at most one entry, User-Agent, and none when http.agent is unset or empty.
         */
        public static final Map<String, List<HeaderValue>> DEFAULT_HEADERS;
        public final Map<String, List<HeaderValue>> headers = DEFAULT_HEADERS;

        static {
            String property = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(property)) {
                int length = property.length();
                StringBuilder sb = new StringBuilder(property.length());
                // control and non-ASCII characters are replaced so the value stays a valid header
                for (int i = 0; i < length; i++) {
                    char charAt = property.charAt(i);
                    // Keeps tab and characters 32 to 126; for example 'é' (233) or DEL (127)
                    // becomes '?', so the result has the same length as the property.
                    if ((charAt > 31 || charAt == '\t') && charAt < 127) {
                        sb.append(charAt);
                    } else {
                        sb.append('?');
                    }
                }
                property = sb.toString();
            }
            HashMap hashMap = new HashMap(2);
            if (!TextUtils.isEmpty(property)) {
                hashMap.put("User-Agent", Collections.singletonList(new StringHeader(property)));
            }
            DEFAULT_HEADERS = Collections.unmodifiableMap(hashMap);
        }
    }

    public static final class StringHeader implements HeaderValue {

        @NonNull
        public final String value;

        public StringHeader(@NonNull String str) {
            this.value = str;
        }

        @Override
        public String getHeaderValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof StringHeader) {
                return this.value.equals(((StringHeader) obj).value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return "StringHeaderFactory{value='" + this.value + "'}";
        }
    }

    public LazyHeaders(Map<String, List<HeaderValue>> map) {
        // Wraps the caller's map without copying it, so later changes to that map show through
        // here, but not in a merge that getHeaders has already cached.
        this.headers = Collections.unmodifiableMap(map);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The fast path skips the lock once the cache is set; the second check inside the lock
        // stops two threads from both building it.
        if (this.combinedHeaders == null) {
            synchronized (this) {
                if (this.combinedHeaders == null) {
                    this.combinedHeaders = Collections.unmodifiableMap(combineHeaders());
                }
            }
        }
        return this.combinedHeaders;
    }

    /**
     * For each name, joins the non-empty values with commas in list order: values "a", "" and "b"
     * give "a,b". A name whose values are all empty is left out of the result.
     */
    public final HashMap<String, String> combineHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        for (Map.Entry<String, List<HeaderValue>> entry : this.headers.entrySet()) {
            List<HeaderValue> value = entry.getValue();
            StringBuilder sb = new StringBuilder();
            int size = value.size();
            for (int i = 0; i < size; i++) {
                String headerValue = value.get(i).getHeaderValue();
                // Null values are skipped as well, since TextUtils.isEmpty treats null as empty.
                if (!TextUtils.isEmpty(headerValue)) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(headerValue);
                }
            }
            String sb2 = sb.toString();
            if (!TextUtils.isEmpty(sb2)) {
                hashMap.put(entry.getKey(), sb2);
            }
        }
        return hashMap;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LazyHeaders) {
            return this.headers.equals(((LazyHeaders) obj).headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{headers=" + this.headers + '}';
    }
}
