/*
 * Persists rows of protocol, port, host, realm, username and password in the `htaccess` table and
 * reads them back as SimpleHtaccessEntity objects. Writes and the two filtered lookups each run
 * once as suspending calls through CoroutinesRoom. getAll instead returns a Flow that runs its
 * query again whenever the `htaccess` table changes. Inserts replace any row they conflict with,
 * and deleteAll clears the table inside one transaction. Each lookup binds its arguments before it
 * runs, maps every cursor row by column name, and turns a SQL NULL string column into a Java null.
 */
package de.rendavia.mticket.peer.manifest;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.rendavia.mticket.model.manifest.SimpleHtaccessEntity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HtaccessDao_Impl implements HtaccessDao {
    private final RoomDatabase __db;
    /**
     * Binds each SimpleHtaccessEntity into the replacing insert below and is reused across
     * insertAll calls.
     */
    private final EntityInsertionAdapter<SimpleHtaccessEntity> __insertionAdapterOfSimpleHtaccessEntity;
    /**
     * A single DELETE statement shared by all deleteAll calls; it must be acquired before each use
     * and released after it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HtaccessDao_Impl(@NonNull RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfSimpleHtaccessEntity = new EntityInsertionAdapter<SimpleHtaccessEntity>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            @NonNull
            public String createQuery() {
                // With OR REPLACE, a new row that collides with an existing one on a unique or
                // primary key first deletes the old row, so re-inserting an entry updates it
                // instead of failing.
                return "INSERT OR REPLACE INTO `htaccess` (`protocol`,`port`,`host`,`realm`,`username`,`password`) VALUES (?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, @Nullable SimpleHtaccessEntity simpleHtaccessEntity) {
                // Each string field is bound as SQL NULL when it is absent, rather than being
                // passed to bindString; the same null check repeats for host, realm, username and
                // password.
                if (simpleHtaccessEntity.getProtocol() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, simpleHtaccessEntity.getProtocol());
                }
                // Port is a primitive, so it is always bound as a number and never as NULL.
                supportSQLiteStatement.bindLong(2, simpleHtaccessEntity.getPort());
                if (simpleHtaccessEntity.getHost() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, simpleHtaccessEntity.getHost());
                }
                if (simpleHtaccessEntity.getRealm() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, simpleHtaccessEntity.getRealm());
                }
                if (simpleHtaccessEntity.getUsername() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, simpleHtaccessEntity.getUsername());
                }
                if (simpleHtaccessEntity.getPassword() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, simpleHtaccessEntity.getPassword());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "DELETE FROM htaccess";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column is a plain string or integer.
        return Collections.emptyList();
    }

    @Override // de.rendavia.mticket.peer.manifest.HtaccessDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                // The statement is borrowed before the transaction starts and is returned in the
                // outer finally, so it goes back even when the delete or the commit throws.
                SupportSQLiteStatement acquire = HtaccessDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    HtaccessDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        // Marking success before endTransaction is what commits the delete; if
                        // executeUpdateDelete throws, this step is skipped and endTransaction
                        // rolls back.
                        HtaccessDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        HtaccessDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    HtaccessDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // de.rendavia.mticket.peer.manifest.HtaccessDao
    public Flow<List<SimpleHtaccessEntity>> getAll() {
        // One query object serves every emission of the Flow, because each run repeats the same
        // argument-free statement.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM htaccess", 0);
        // The table-name array tells Room which changes trigger a re-query, so any insert or
        // delete on `htaccess` makes the Flow emit a freshly read list; false means the reads are
        // not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"htaccess"}, new Callable<List<SimpleHtaccessEntity>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<SimpleHtaccessEntity> call() {
                Cursor query = DBUtil.query(HtaccessDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, so their order in the table does not matter,
                    // and a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "protocol");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "port");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "host");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "realm");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "username");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "password");
                    ArrayList<SimpleHtaccessEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Each string column goes through an isNull check so that NULL comes back
                        // as null, while port is read with getInt.
                        arrayList.add(new SimpleHtaccessEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor closes here, because the query must stay acquired for the
                    // next emission.
                    query.close();
                }
            }

            // The flow re-runs the query, so the statement is only released once the callable is collected
            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override // de.rendavia.mticket.peer.manifest.HtaccessDao
    public Object getAllWithMatchingHostAndRealm(String host, String realm, Continuation<? super List<SimpleHtaccessEntity>> continuation) {
        // The arguments are bound here, before execute, so the callable only has to run the query
        // and read it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM htaccess WHERE host = ? AND realm = ?", 2);
        // A null host is bound as NULL, but `host = NULL` is never true in SQL. A null host or
        // realm therefore always returns an empty list; for example, host h with realm null
        // matches nothing, even when a row holds h with a NULL realm.
        if (host == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, host);
        }
        if (realm == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, realm);
        }
        // false runs the read outside a transaction, and the cancellation signal lets the query
        // stop if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<SimpleHtaccessEntity>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<SimpleHtaccessEntity> call() {
                Cursor query = DBUtil.query(HtaccessDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "protocol");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "port");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "host");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "realm");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "username");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "password");
                    // The list is presized to the row count, and no match gives an empty list, not
                    // null.
                    ArrayList<SimpleHtaccessEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new SimpleHtaccessEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Unlike getAll's query, this one serves a single read, so it is released as
                    // soon as the cursor closes, including when mapping throws.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // de.rendavia.mticket.peer.manifest.HtaccessDao
    public Object getAllWithMatchingProtocolPortAndHost(String protocol, int port, String host, Continuation<? super List<SimpleHtaccessEntity>> continuation) {
        // The three conditions are joined by AND, so a row must match all of them.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM htaccess WHERE protocol = ? AND port = ? AND host = ?", 3);
        if (protocol == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, protocol);
        }
        // Port is compared as an integer, so a call with port 443 only matches rows stored with
        // 443. A null protocol or host is bound as NULL and, as in the host-and-realm lookup,
        // matches nothing.
        acquire.bindLong(2, port);
        if (host == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, host);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<SimpleHtaccessEntity>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<SimpleHtaccessEntity> call() {
                Cursor query = DBUtil.query(HtaccessDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "protocol");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "port");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "host");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "realm");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "username");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "password");
                    ArrayList<SimpleHtaccessEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new SimpleHtaccessEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Released together with the cursor, since this query is used for one read
                    // only.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // de.rendavia.mticket.peer.manifest.HtaccessDao
    public Object insertAll(List<SimpleHtaccessEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                HtaccessDao_Impl.this.__db.beginTransaction();
                try {
                    // OR REPLACE means a key conflict overwrites the old row instead of throwing.
                    // The surrounding transaction still makes the list land as a whole: if any row
                    // fails for another reason, setTransactionSuccessful is skipped and the rows
                    // inserted earlier in the batch are rolled back.
                    HtaccessDao_Impl.this.__insertionAdapterOfSimpleHtaccessEntity.insert(list);
                    HtaccessDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HtaccessDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
