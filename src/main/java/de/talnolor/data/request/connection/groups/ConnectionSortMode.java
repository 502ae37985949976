package de.talnolor.data.request.connection.groups;

import de.talnolor.data.TalnolorDataTypes;

/**
 * A way to sort the connections of a group, with its name and picture from the server.
 */
public final class ConnectionSortMode {
    public final TalnolorDataTypes.ConnectionSortType sortType;
    public final String name;
    public final String icon;

    public ConnectionSortMode(TalnolorDataTypes.ConnectionSortType sortType) {
        this(sortType, null, null);
    }

    public ConnectionSortMode(TalnolorDataTypes.ConnectionSortType sortType, String name, String icon) {
        this.sortType = sortType;
        this.name = name;
        this.icon = icon;
    }

    public TalnolorDataTypes.ConnectionSortType getSortType() {
        return sortType;
    }

    public String getName() {
        return name;
    }
}
