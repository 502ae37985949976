/*
 * Persists a server-side client info status as JSON in a preference store. It reads the status
 * back only while the stored entry still matches the current app version code and configured
 * language string. load returns a default OK status with null details when nothing valid is
 * stored, and deletes stale or unreadable entries along the way. save stores only non-OK states
 * and otherwise clears the entry, so a saved OK status reads back as the default OK.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;

import com.google.gson.Gson;

public final class ClientInfoCache {
    @NonNull
    public static ClientInfoStatus load(Context context) {
        CachedInfo info;
        ClientInfoStatus clientinfo;
        int version;
        PreferenceStore storagePrefs;
        storagePrefs = PrefsStorage.getStoragePrefs("serversideclientinfo");
        version = AppUtils.getVersionCode();
        info = null;
        // This language string is compared with the one stored beside the status, so changing it
        // invalidates the cache.
        String res = context.getString(R.string.haf_config_language_key2);
        // This is the fallback returned when there is no entry or the entry is rejected.
        clientinfo = new ClientInfoStatus(ClientInfoStatus.ServerClientInfoState.OK, null, null);

        String rez = storagePrefs.get("serversideclientinfokey");
        if (rez != null) {
            try {
                // Malformed JSON is ignored and leaves info null, which the check below treats
                // like a stale entry.
                info = new Gson().fromJson(rez, CachedInfo.class);
            } catch (Exception ignored) {}

            // For example, an entry saved under version code 41 is dropped once the app reports
            // 42, and the default OK is returned.
            if (info == null || version != info.appVersion ||
!res.equals(info.language)) {
                if (storagePrefs.has("serversideclientinfokey")) {
                    storagePrefs.remove("serversideclientinfokey");
                }
            }
            else clientinfo = info.clientInfo;
        }

        return clientinfo;
    }

    public static final class CachedInfo {
        protected int appVersion;
        protected ClientInfoStatus clientInfo;
        protected String language;

        /**
         * The int argument is ignored. The fields are filled in by save after construction.
         */
        public CachedInfo(int i) {
            this();
        }

        private CachedInfo() {}
    }

    public static void save(@NonNull Context context, @Nullable ClientInfoStatus clientInfo) {
        PreferenceStore storagePrefs;

        storagePrefs = PrefsStorage.getStoragePrefs("serversideclientinfo");

        // A null status or an OK state does not store anything and removes any previous entry.
        if (clientInfo != null && clientInfo.getVersionState() != ClientInfoStatus.ServerClientInfoState.OK) {
            final CachedInfo info = new CachedInfo(0);
            info.clientInfo = clientInfo;
            info.appVersion = AppUtils.getVersionCode();
            info.language = context.getString(R.string.haf_config_language_key2);
            storagePrefs.put("serversideclientinfokey", new Gson().toJson(info));
        }
        else if (storagePrefs.has("serversideclientinfokey")) {
            storagePrefs.remove("serversideclientinfokey");
        }
    }
}
