package app.core;

import de.talnolor.data.Connection;
import de.talnolor.data.DataView;
import de.talnolor.data.MyCalendar;

public interface ConnectionSearchService extends SearchApi.SearchCallback {
    ErrorResult2 getConnectionSource();

    Object loadInitialPage(RequestParams3 requestParams3, cl0<? super nm5<? extends ConnectionListState>> continuation);

    Object loadNext(ConnectionListState connectionListState, cl0<? super nm5<? extends ConnectionListState>> continuation);

    Object loadPrevious(ConnectionListState connectionListState, cl0<? super nm5<? extends ConnectionListState>> continuation);

    Object reloadConnection(Connection connection, MyCalendar myCalendar, DataView dataView, cl0<? super nm5<Connection>> continuation);

    Object searchConnections(RequestParams3 requestParams3, Connection connection, int i, int i2, boolean z, cl0<? super nm5<Connection>> continuation);
}
