package de.talnolor.data.request.connection.groups;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection groups the server offers (server information), with their requests and
 * selections.
 */
public final class ConnectionGroupConfigurations {
    public List<ConnectionGroupConfiguration> groups = new ArrayList<>();
    public List<RequestConfiguration> requests = new ArrayList<>();
    public List<SelectionGroupConfiguration> selections = new ArrayList<>();

    public List<ConnectionGroupConfiguration> getGroups() {
        return groups;
    }

    public List<RequestConfiguration> getRequests() {
        return requests;
    }
}
