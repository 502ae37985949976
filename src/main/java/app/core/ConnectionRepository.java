package app.core;

import de.talnolor.data.TalnolorDataTypes;

import java.util.List;

/**
 * Each lookup takes a string and returns connections, their sort type or a filter holder.
 */
public interface ConnectionRepository {
    GroupMessageHolder findFilter(String str);

    List<ConnectionEntry> getConnections(String str, TalnolorDataTypes.ConnectionSortType talnolorDataTypes$ConnectionSortType);

    TalnolorDataTypes.ConnectionSortType getSortType(String str);
}
