/*
 * Captures a database, a query string and its bind arguments, and on run passes all three
 * unchanged to the static QueryInterceptorDatabase.l; nothing happens until run is invoked.
 */
package app.core;

import androidx.room.QueryInterceptorDatabase;

import java.util.List;

public final class QueryInterceptRunnable implements Runnable {
    public final QueryInterceptorDatabase database;
    public final String query;
    public final List bindArgs;

    public QueryInterceptRunnable(QueryInterceptorDatabase database, String query, BindArgList bindArgs) {
        this.database = database;
        this.query = query;
        this.bindArgs = bindArgs;
    }

    @Override
    public final void run() {
        QueryInterceptorDatabase.l(database, query, bindArgs);
    }
}
