/*
 * Wraps the in-memory store of a JDK CookieManager as a process-wide singleton. A side map records
 * the absolute expiry time of each cookie with a max age, so those cookies can be written to
 * SharedPreferences as JSON and later restored with only their remaining lifetime. Until init has
 * run, persist does nothing. add records an expiry as each cookie arrives, persist writes those
 * times out, and init turns the saved times back into max ages.
 */
package de.rendavia.mticket.network;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cookie store of the shop's connections (the backend's maintenance cookies among them): kept
 * in memory, saved to the preferences by {@link #persist()} and read back by {@link #init(Context)}.
 */
public final class MaintenanceCookieStore implements CookieStore {
    private static final String PREFS = "tickeos_cookies";
    private static final String KEY_COOKIES = "cookies";

    private static MaintenanceCookieStore sInstance = null;

    private final CookieStore store = new CookieManager().getCookieStore();
    /** Absolute expiry time in milliseconds of each cookie that has a max age. */
    private final Map<HttpCookie, Long> expiries = new ConcurrentHashMap<>();
    /**
     * Stays null until init runs. It serves as the once-only flag for init and turns persist into
     * a no-op before then.
     */
    private SharedPreferences preferences;

    private MaintenanceCookieStore() {
    }

    public static synchronized MaintenanceCookieStore getInstance() {
        if (sInstance == null) {
            sInstance = new MaintenanceCookieStore();
        }
        return sInstance;
    }

    /** Reads the saved cookies back, once per process; expired ones are dropped. */
    public synchronized void init(Context context) {
        if (preferences != null) {
            return;
        }
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            // A missing key reads as an empty array, so the first start restores nothing.
            JSONArray saved = new JSONArray(preferences.getString(KEY_COOKIES, "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject entry = saved.getJSONObject(i);
                HttpCookie cookie = new HttpCookie(entry.getString("name"), entry.getString("value"));
                cookie.setDomain(entry.optString("domain", null));
                cookie.setPath(entry.optString("path", null));
                cookie.setSecure(entry.optBoolean("secure"));
                long expires = entry.optLong("expires", -1);
                long maxAge = entry.optLong("maxAge", -1);
                // A saved absolute time wins over the saved max age. For example, an expiry 90,500
                // ms after now becomes a max age of 90 s by integer division, while a time already
                // passed clamps to 0, which hasExpired then rejects.
                if (expires >= 0) {
                    maxAge = Math.max(0, (expires - System.currentTimeMillis()) / 1000);
                }
                cookie.setMaxAge(maxAge);
                if (!cookie.hasExpired()) {
                    store.add(entry.isNull("uri") ? null : new URI(entry.getString("uri")), cookie);
                    expiries.put(cookie, expires >= 0 ? expires : System.currentTimeMillis() + maxAge * 1000);
                }
            }
        } catch (JSONException | URISyntaxException e) {
            // One malformed entry discards the whole saved list, but cookies added before that
            // entry stay in memory.
            preferences.edit().remove(KEY_COOKIES).apply();
        }
    }

    /** Saves the cookies that outlive the session (those with a max age). */
    public synchronized void persist() {
        if (preferences == null) {
            return;
        }
        JSONArray saved = new JSONArray();
        try {
            for (URI uri : store.getURIs()) {
                for (HttpCookie cookie : store.get(uri)) {
                    // Session cookies (max age -1) and expired ones are skipped, so they are lost
                    // when the process ends.
                    if (cookie.getMaxAge() < 0 || cookie.hasExpired()) {
                        continue;
                    }
                    // If the map has no entry for a cookie, the saved time falls back to now plus
                    // its max age.
                    Long expires = expiries.get(cookie);
                    saved.put(new JSONObject()
                            .put("uri", uri.toString())
                            .put("name", cookie.getName())
                            .put("value", cookie.getValue())
                            .put("domain", cookie.getDomain())
                            .put("path", cookie.getPath())
                            .put("secure", cookie.getSecure())
                            .put("maxAge", cookie.getMaxAge())
                            .put("expires", expires != null ? expires
                                    : System.currentTimeMillis() + cookie.getMaxAge() * 1000));
                }
            }
        } catch (JSONException e) {
            // On a JSON failure the list saved earlier stays untouched.
            return;
        }
        // apply writes to disk in the background and returns at once.
        preferences.edit().putString(KEY_COOKIES, saved.toString()).apply();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        // Only cookies with a max age get an expiry. A max age of 0 records the current time, and
        // persist then skips that cookie as expired.
        if (cookie.getMaxAge() >= 0) {
            expiries.put(cookie, System.currentTimeMillis() + cookie.getMaxAge() * 1000);
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        return store.removeAll();
    }
}
