package de.talnolor.data.request.connection.groups;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of connections shown together in the results: the requests that fill it, how it can be
 * sorted, and its sub-groups.
 */
public final class ConnectionGroupConfiguration {
    public String id;
    public String name;
    public String icon;
    public boolean scrollable;
    public int selectionMask;
    public List<String> requestIds = new ArrayList<>();
    public ConnectionSortMode initialSortMode;
    public List<ConnectionSortMode> availableSortModes = new ArrayList<>();
    public List<ConnectionGroupConfiguration> children = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getRequestIds() {
        return requestIds;
    }

    public List<ConnectionSortMode> getAvailableSortModes() {
        return availableSortModes;
    }

    public List<ConnectionGroupConfiguration> getChildren() {
        return children;
    }
}
