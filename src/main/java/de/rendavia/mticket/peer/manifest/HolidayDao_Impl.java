/*
 * Stores and reads holiday rows, each an id and a timestamp, in the `holidays` table of the given
 * RoomDatabase, and runs every operation as a suspending call through CoroutinesRoom. The
 * constructor prepares two reusable statements, an insert adapter and a shared delete, which
 * insertAll and deleteAll borrow inside their own transactions. getAll builds a fresh query on
 * each call and maps every cursor row back into a HolidayEntity. Writes pass true to
 * CoroutinesRoom.execute, and the read passes false along with a cancellation signal.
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

import de.rendavia.mticket.model.manifest.HolidayEntity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HolidayDao_Impl implements HolidayDao {
    private final RoomDatabase __db;
    /**
     * Binds each HolidayEntity into the insert statement below and is reused across insertAll
     * calls.
     */
    private final EntityInsertionAdapter<HolidayEntity> __insertionAdapterOfHolidayEntity;
    /**
     * A single DELETE statement shared by all deleteAll calls; it must be acquired before each use
     * and released after it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HolidayDao_Impl(@NonNull RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfHolidayEntity = new EntityInsertionAdapter<HolidayEntity>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            @NonNull
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so an entity with id 0 and timestamp T
                // inserts (NULL, T), while id 5 inserts (5, T); OR ABORT makes a conflicting row
                // throw.
                return "INSERT OR ABORT INTO `holidays` (`id`,`timestamp`) VALUES (nullif(?, 0),?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, @Nullable HolidayEntity holidayEntity) {
                // Positions 1 and 2 must follow the column order in the query text, because the
                // values are bound by index and not by name.
                supportSQLiteStatement.bindLong(1, holidayEntity.getId());
                supportSQLiteStatement.bindLong(2, holidayEntity.getTimestamp());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "DELETE FROM holidays";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because both columns are bound and read as plain numbers.
        return Collections.emptyList();
    }

    @Override // de.rendavia.mticket.peer.manifest.HolidayDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                // The statement is borrowed before the transaction starts and is returned in the
                // outer finally, so it goes back even when the delete or the commit throws.
                SupportSQLiteStatement acquire = HolidayDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    HolidayDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        // Marking success before endTransaction is what commits the delete; if
                        // executeUpdateDelete throws, this step is skipped and endTransaction
                        // rolls back.
                        HolidayDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        HolidayDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    HolidayDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // de.rendavia.mticket.peer.manifest.HolidayDao
    public Object getAll(Continuation<? super List<HolidayEntity>> continuation) {
        // The query takes no arguments; it is acquired here and released in the callable's finally
        // once the cursor has been read.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM holidays", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<HolidayEntity>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<HolidayEntity> call() {
                Cursor query = DBUtil.query(HolidayDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, so their position in the table does not
                    // matter, and a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    // The list is presized to the row count, and an empty table gives an empty
                    // list, not null.
                    ArrayList<HolidayEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new HolidayEntity(query.getInt(columnIndexOrThrow), query.getLong(columnIndexOrThrow2)));
                    }
                    return arrayList;
                } finally {
                    // Both steps run even when mapping throws, so neither the cursor nor the
                    // pooled query is left open.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // de.rendavia.mticket.peer.manifest.HolidayDao
    public Object insertAll(List<HolidayEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                HolidayDao_Impl.this.__db.beginTransaction();
                try {
                    // All entities go in under one transaction. With OR ABORT, a conflict on any
                    // row throws, which skips setTransactionSuccessful and rolls back the whole
                    // list: three entities where the second clashes leave none of the three
                    // stored.
                    HolidayDao_Impl.this.__insertionAdapterOfHolidayEntity.insert(list);
                    HolidayDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HolidayDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
