/*
 * Read-only manifest model holding content hashes for products, messages, product presets and
 * resources, along with holidays, htaccess storage entries, semesters grouped under integer keys,
 * and server entries. The class has only getters, so nothing in it assigns these private fields.
 * Until they are filled by other means, each getter returns null, except
 * isAccountDeletionPossible, which returns false. Getter names differ from the snake_case field
 * names, so a field is found by its getter rather than by its name.
 */
package de.rendavia.mticket.model.manifest;

import de.rendavia.mticket.model.BaseModel;
import de.rendavia.mticket.model.tconnect.TConnectServer;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BaseManifest extends BaseModel {
    public static final String TAG = "BaseManifest";
    private String anonymous_type;
    private List<Date> holidays;
    private String product_hash;
    private String messages_hash;
    private String product_presets_hash;
    private String resources;
    private List<MapHtaccessStorageEntry> htaccess_storage;
    private Map<Integer, List<Semester>> semester;
    private List<TConnectServer> tickeos_connect_servers;
    /**
     * The explicit false is the value isAccountDeletionPossible reports whenever this field is
     * never filled.
     */
    private boolean default_account_deletion = false;

    public String getAnonymousType() {
        return anonymous_type;
    }

    public List<Date> getHolidays() {
        return holidays;
    }

    public List<MapHtaccessStorageEntry> getHtaccessStorage() {
        return htaccess_storage;
    }

    public String getMessagesHash() {
        return messages_hash;
    }

    public String getProductHash() {
        return product_hash;
    }

    public String getProductPresetsHash() {
        return product_presets_hash;
    }

    /**
     * Returns the field named resources; there is no separate field with hash in its name.
     */
    public String getResourceHash() {
        return resources;
    }

    /**
     * The map and each list in it are returned as stored and may be null; the Integer key is used
     * exactly as it was filled.
     */
    public Map<Integer, List<Semester>> getSemester() {
        return semester;
    }

    public List<TConnectServer> getTConnectServers() {
        return tickeos_connect_servers;
    }

    public boolean isAccountDeletionPossible() {
        return default_account_deletion;
    }

}
