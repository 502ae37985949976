/*
 * Looks up a group's filter, its connections in a chosen sort order, and the sort type currently
 * set for it.
 */
package app.core;

import de.talnolor.data.TalnolorDataTypes;

import java.util.List;

public interface ConnectionRepository {
    GroupMessageHolder findFilter(String groupId);

    List<ConnectionEntry> getConnections(String groupId, TalnolorDataTypes.ConnectionSortType type);

    TalnolorDataTypes.ConnectionSortType getSortType(String groupId);
}
