/*
 * Stores and reads server records in the tconnect_server table through Room, implementing
 * TConnectServerDao. The constructor builds two reusable statements on the shared RoomDatabase.
 * One is an insert that binds nine string columns. The other is a delete that empties the table.
 * insertAll and deleteAll run through CoroutinesRoom.execute, each inside its own transaction.
 * getAll returns a Flow that runs its SELECT again whenever Room reports a change to
 * tconnect_server. The database handle and the two prepared statements are the only state the
 * methods share.
 */
package de.rendavia.mticket.peer.tconnect;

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

import de.rendavia.mticket.model.tconnect.TConnectServerEntity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TConnectServerDao_Impl implements TConnectServerDao {
    /**
     * Database handle that every method queries and that opens and ends the transactions of both
     * write paths.
     */
    private final RoomDatabase __db;
    /**
     * Reusable insert statement; bind fills its nine placeholders in the column order written in
     * createQuery.
     */
    private final EntityInsertionAdapter<TConnectServerEntity> __insertionAdapterOfTConnectServerEntity;
    /**
     * Shared DELETE statement; deleteAll acquires it for one run and releases it afterwards so it
     * can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Every column here is a plain string, so no type converters are required.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public TConnectServerDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfTConnectServerEntity = new EntityInsertionAdapter<TConnectServerEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @Nullable TConnectServerEntity tConnectServerEntity) {
                // A getter returning null becomes SQL NULL. Positions 1 to 9 must stay in step
                // with the column list in createQuery; for example, position 3 is authUri and
                // position 9 is logoIdentifier.
                if (tConnectServerEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, tConnectServerEntity.getId());
                }
                if (tConnectServerEntity.getLabel() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, tConnectServerEntity.getLabel());
                }
                if (tConnectServerEntity.getAuthUri() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, tConnectServerEntity.getAuthUri());
                }
                if (tConnectServerEntity.getDoneUri() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, tConnectServerEntity.getDoneUri());
                }
                if (tConnectServerEntity.getRegistrationDoneUri() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, tConnectServerEntity.getRegistrationDoneUri());
                }
                if (tConnectServerEntity.getRequestCodeParam() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, tConnectServerEntity.getRequestCodeParam());
                }
                if (tConnectServerEntity.getRequestErrorParam() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, tConnectServerEntity.getRequestErrorParam());
                }
                if (tConnectServerEntity.getRequestErrorDescriptionParam() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, tConnectServerEntity.getRequestErrorDescriptionParam());
                }
                if (tConnectServerEntity.getLogoIdentifier() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, tConnectServerEntity.getLogoIdentifier());
                }
            }

            @Override // androidx.room.EntityInsertionAdapter, androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // With OR ABORT, a constraint conflict such as a duplicate key raises an exception
                // instead of replacing the stored row. Inside insertAll that exception skips
                // setTransactionSuccessful, so the whole batch is rolled back.
                return "INSERT OR ABORT INTO `tconnect_server` (`id`,`label`,`authUri`,`doneUri`,`registrationDoneUri`,`requestCodeParam`,`requestErrorParam`,`requestErrorDescriptionParam`,`logoIdentifier`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // There is no WHERE clause, so every row is removed.
                return "DELETE FROM tconnect_server";
            }
        };
    }

    @Override // de.rendavia.mticket.peer.tconnect.TConnectServerDao
    public Object insertAll(final List<TConnectServerEntity> list, Continuation<? super Unit> continuation2) {
        // The true flag asks Room to run the Callable as transactional work; the coroutine
        // suspends until call returns or throws.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                // One transaction wraps the whole list, so the inserts are all or nothing. If any
                // insert throws, endTransaction runs without setTransactionSuccessful and every
                // row of the batch is rolled back. An empty list commits an empty transaction.
                TConnectServerDao_Impl.this.__db.beginTransaction();
                try {
                    TConnectServerDao_Impl.this.__insertionAdapterOfTConnectServerEntity.insert(list);
                    TConnectServerDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TConnectServerDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation2);
    }

    @Override // de.rendavia.mticket.peer.tconnect.TConnectServerDao
    public Flow<List<TConnectServerEntity>> getAll() {
        // The query is acquired once per Flow and reused by every re-run of call. It is not
        // released after each run but only in finalize.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tconnect_server", 0);
        // The read needs no transaction (false). The table array names which invalidations make
        // the Flow query again and emit a fresh list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"tconnect_server"}, new Callable<List<TConnectServerEntity>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<TConnectServerEntity> call() {
                String string;
                Cursor query = DBUtil.query(TConnectServerDao_Impl.this.__db, acquire, false, null);
                try {
                    // Indices are looked up by name on each run; a missing column throws instead
                    // of silently reading the wrong slot.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "label");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "authUri");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "doneUri");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "registrationDoneUri");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "requestCodeParam");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "requestErrorParam");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "requestErrorDescriptionParam");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "logoIdentifier");
                    // Sized to the row count, so an empty table yields an empty list, never null.
                    ArrayList<TConnectServerEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string2 = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string3 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string4 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string5 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string6 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string7 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string8 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        if (query.isNull(columnIndexOrThrow8)) {
                            string = null;
                        } else {
                            string = query.getString(columnIndexOrThrow8);
                        }
                        // The argument order must match the lookups above, from id through
                        // logoIdentifier; each NULL column is passed on as null.
                        arrayList.add(new TConnectServerEntity(string2, string3, string4, string5, string6, string7, string8, string, query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed on every path, including when building an entity
                    // throws.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Releasing here rather than after each call keeps the bound query usable for as
                // long as the Flow may query again.
                acquire.release();
            }
        });
    }

    @Override // de.rendavia.mticket.peer.tconnect.TConnectServerDao
    public Object deleteAll(Continuation<? super Unit> continuation2) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                // The statement is acquired before the transaction opens and released in the outer
                // finally, so it goes back for reuse even when the delete or the commit fails.
                SupportSQLiteStatement acquire = TConnectServerDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    TConnectServerDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        TConnectServerDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        TConnectServerDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    TConnectServerDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation2);
    }
}
