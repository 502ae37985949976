package de.rendavia.mticket.model.manifest;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The manifest's credentials for one htaccess-protected host and realm, with the port of each
 * protocol it is served on ({"http": 80, "https": 443}); the htaccess table keeps one
 * SimpleHtaccessStorageEntry per protocol.
 */
public class MapHtaccessStorageEntry {
    private String host;
    private String realm;
    private String username;
    private String password;
    @Nullable
    private Map<String, Integer> ports;

    public List<SimpleHtaccessStorageEntry> getAsSimpleHtaccessStorageEntries() {
        List<SimpleHtaccessStorageEntry> entries = new ArrayList<>();
        if (ports == null) {
            return entries;
        }
        for (Map.Entry<String, Integer> port : ports.entrySet()) {
            SimpleHtaccessStorageEntry entry = new SimpleHtaccessStorageEntry();
            entry.setProtocol(port.getKey());
            entry.setPort(port.getValue() == null ? -1 : port.getValue());
            entry.setHost(host);
            entry.setRealm(realm);
            entry.setUsername(username);
            entry.setPassword(password);
            entries.add(entry);
        }
        return entries;
    }
}
