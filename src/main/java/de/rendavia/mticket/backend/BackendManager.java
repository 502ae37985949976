package de.rendavia.mticket.backend;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.backend.structure.Port;
import de.talnolor.app.MainConfig;

import app.core.ConfigInitializer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The backends of the shop and the active one. The app has one backend, the mobileService at the
 * config value TICKEOS_BACKEND_URL (scheme, host and port; this machine by default). Its licence
 * grants no feature: the given sources hold none. The active backend's key is kept in the shop's
 * preferences.
 */
public final class BackendManager {
    private static final String PREFS = "tickeos_backend";
    private static final String KEY_ACTIVE = "active_backend";
    static final String BACKEND_KEY = "vbn";

    private static final Map<String, Backend> sBackends = new LinkedHashMap<>();
    @Nullable
    private static Backend sActiveBackend;

    private BackendManager() {
    }

    /**
     * (Re)reads the backend list from the config and restores the saved active backend. Safe to
     * call again; a changed config value (e.g. a stub server's port) takes effect.
     */
    public static synchronized void initBackends(@NonNull Context context) {
        ConfigInitializer.getInstance().configure(context.getApplicationContext(), false);
        Uri url = Uri.parse(MainConfig.getInstance().getString("TICKEOS_BACKEND_URL", "http://127.0.0.1"));
        Port port = url.getPort() > 0 ? new Port(url.getPort()) : null;
        Backend backend = new Backend(BACKEND_KEY, "VBN", url.getScheme(), url.getHost(), port,
                MainConfig.getInstance().getString("TICKEOS_BACKEND_API_KEY", ""), TimeZone.getTimeZone("Europe/Berlin"),
                false, Collections.<String>emptySet());
        sBackends.clear();
        sBackends.put(backend.getKey(), backend);
        String saved = prefs(context).getString(KEY_ACTIVE, null);
        sActiveBackend = saved != null ? sBackends.get(saved) : null;
    }

    /** The active backend, or the first one while none was chosen. */
    @NonNull
    public static synchronized Backend getActiveBackend() {
        if (sActiveBackend != null) {
            return sActiveBackend;
        }
        if (sBackends.isEmpty()) {
            throw new IllegalStateException("BackendManager.initBackends was not called");
        }
        return sBackends.values().iterator().next();
    }

    public static synchronized Backend getBackend(@NonNull Context context, @Nullable String key) {
        if (sBackends.isEmpty()) {
            initBackends(context);
        }
        return sBackends.get(key);
    }

    public static synchronized void saveActiveBackend(@NonNull Context context, @NonNull Backend backend) {
        sActiveBackend = backend;
        prefs(context).edit().putString(KEY_ACTIVE, backend.getKey()).apply();
    }

    public static boolean isBackendKeyValid(@NonNull Context context, @NonNull String key) {
        return getBackend(context, key) != null;
    }

    public static boolean isActiveBackendSelected(@NonNull Context context) {
        return prefs(context).getString(KEY_ACTIVE, null) != null;
    }

    @NonNull
    public static synchronized Set<String> getBackendKeys(@NonNull Context context) {
        if (sBackends.isEmpty()) {
            initBackends(context);
        }
        return new LinkedHashSet<>(sBackends.keySet());
    }

    public static synchronized int getBackendCount() {
        return sBackends.size();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
