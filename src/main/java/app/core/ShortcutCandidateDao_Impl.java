/*
 * Stores and queries shortcut candidates in the ShortcutCandidate table, each call running through
 * CoroutinesRoom.execute so callers suspend on the passed continuation. Writes go through write,
 * which binds string arguments and runs one statement in a transaction. Reads build a pooled
 * RoomSQLiteQuery with query and placeholders, then map rows in read. Inserts use a separate
 * insertion adapter that binds all seven columns. Types travel as names through ShortcutConverters
 * both ways, so stored type strings must match ShortcutType constant names.
 */
package app.core;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.shortcuts.ShortcutCandidate;
import de.talnolor.shortcuts.ShortcutType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Missing class (Room's generated DAO, written in its form): the queries of
 * {@link ShortcutCandidateDao} on the table `ShortcutCandidate` that AppDatabase_Impl creates.
 */
public final class ShortcutCandidateDao_Impl implements ShortcutCandidateDao {
    private final RoomDatabase __db;

    /**
     * Binds one candidate to the seven placeholders of the INSERT below, in column order;
     * insertAll is its only user.
     */
    private final EntityInsertionAdapter<ShortcutCandidate> __insertionAdapterOfShortcutCandidate;

    public ShortcutCandidateDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShortcutCandidate = new EntityInsertionAdapter<ShortcutCandidate>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE replaces a row that conflicts on a unique key instead of failing the
                // whole insert.
                return "INSERT OR REPLACE INTO `ShortcutCandidate` (`systemId`,`type`,`key`,`payload`,`registered`,`priority`,`lastUsage`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ShortcutCandidate value) {
                stmt.bindString(1, value.getSystemId());
                stmt.bindString(2, ShortcutConverters.fromType(value.getType()));
                stmt.bindString(3, value.getKey());
                // Nullable payload and lastUsage are bound as SQL NULL; read mirrors this with
                // isNull checks.
                if (value.getPayload() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPayload());
                }
                // Booleans are stored as 1 or 0; read turns any non-zero value back into true.
                stmt.bindLong(5, value.getRegistered() ? 1 : 0);
                stmt.bindLong(6, value.getPriority());
                if (value.getLastUsage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getLastUsage());
                }
            }
        };
    }

    /** Runs a statement with the given arguments (strings; a list expands to one argument each). */
    private Object write(final String sql, final Continuation<? super Unit> continuation, final Object... args) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement stmt = __db.compileStatement(sql);
                int index = 1;
                // Arguments bind left to right from index 1, and a list fills one placeholder per
                // item. For example, ("a", ["b","c"]) binds ?1=a, ?2=b and ?3=c. Each value must
                // be a String, or the cast throws.
                for (Object arg : args) {
                    if (arg instanceof List) {
                        for (Object item : (List<?>) arg) {
                            stmt.bindString(index++, (String) item);
                        }
                    } else {
                        stmt.bindString(index++, (String) arg);
                    }
                }
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the change back.
                __db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    private Object read(final RoomSQLiteQuery statement, final boolean single, final Continuation<? super Object> continuation) {
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Object>() {
            @Override
            public Object call() {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final List<ShortcutCandidate> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new ShortcutCandidate(
                                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "systemId")),
                                ShortcutConverters.toType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type"))),
                                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "key")),
                                cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "payload")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "payload")),
                                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "registered")) != 0,
                                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "priority")),
                                cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "lastUsage")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lastUsage"))));
                    }
                    // With single set, the result is the first row, or null when nothing matched;
                    // otherwise it is the whole list, which may be empty.
                    if (single) {
                        return result.isEmpty() ? null : result.get(0);
                    }
                    return result;
                } finally {
                    // release returns the query to Room's pool, so it must not be used once this
                    // callable ends.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Binds args to the 1-based placeholders in order; args.size() must equal the number of
     * placeholders in sql.
     */
    private static RoomSQLiteQuery query(String sql, List<String> args) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.size());
        for (int i = 0; i < args.size(); i++) {
            statement.bindString(i + 1, args.get(i));
        }
        return statement;
    }

    /**
     * Returns comma-separated question marks: 3 gives "?,?,?", while 0 gives nothing and leaves
     * the IN list empty.
     */
    private static String placeholders(int count) {
        final StringBuilder sb = StringUtil.newStringBuilder();
        StringUtil.appendPlaceholders(sb, count);
        return sb.toString();
    }

    /**
     * The double cast passes the typed continuation through read, which returns Object; with
     * single false the result is a list.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object getBySystemIds(List<String> ids, Continuation<? super List<ShortcutCandidate>> continuation) {
        return read(query("SELECT * FROM ShortcutCandidate WHERE systemId IN (" + placeholders(ids.size()) + ")", ids), false, (Continuation<? super Object>) (Continuation<?>) continuation);
    }

    @Override
    public Object deleteOlderThanExcluding(ArrayList<String> excludedSystemIds, Continuation<? super Unit> continuation) {
        // lastUsage holds milliseconds while strftime gives seconds, hence the * 1000. Rows with
        // NULL lastUsage never satisfy the comparison and stay. A row last used 61 days ago and
        // not excluded is deleted.
        return write("DELETE FROM ShortcutCandidate WHERE lastUsage <   strftime('%s', 'now', '-60 days') * 1000 AND systemId NOT IN (" + placeholders(excludedSystemIds.size()) + ")", continuation, excludedSystemIds);
    }

    @Override
    public Object insertAll(final ShortcutCandidate[] candidates, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // All candidates are inserted in one transaction, so if any insert throws,
                    // none is kept.
                    __insertionAdapterOfShortcutCandidate.insert(candidates);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object getByTypeAndKey(ShortcutType type, String key, Continuation<? super ShortcutCandidate> continuation) {
        final List<String> args = new ArrayList<>();
        args.add(ShortcutConverters.fromType(type));
        args.add(key);
        // With single set to true, this yields the first match or null.
        return read(query("SELECT * FROM ShortcutCandidate WHERE type = ? AND `key` = ?", args), true, (Continuation<? super Object>) (Continuation<?>) continuation);
    }

    @Override
    public Object deleteByTypeAndKey(ShortcutType type, String key, Continuation<? super Unit> continuation) {
        return write("DELETE FROM ShortcutCandidate WHERE type = ? AND `key` = ?", continuation, ShortcutConverters.fromType(type), key);
    }

    @Override
    public Object deleteByType(ShortcutType type, Continuation<? super Unit> continuation) {
        return write("DELETE FROM ShortcutCandidate WHERE type = ?", continuation, ShortcutConverters.fromType(type));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object getTopCandidates(Continuation<? super List<ShortcutCandidate>> continuation) {
        // The score is priority × (1 − (d/33)²), plus 50 when registered, where d is the days
        // since lastUsage. For example, priority 100 used 11 days ago gives 100 × 8/9 ≈ 88.9, or
        // about 138.9 if registered. At 33 days the priority part reaches 0, and later it turns
        // negative. A NULL lastUsage makes the score NULL, which SQLite sorts last in descending
        // order. Only four rows are returned.
        return read(query("SELECT * FROM ShortcutCandidate ORDER BY priority * (-((1/33.0 * (strftime('%s','now') - lastUsage / 1000) / (24 * 60 * 60)) * (1/33.0 * (strftime('%s','now') - lastUsage / 1000) / (24 * 60 * 60))) + 1) + registered * 50 DESC LIMIT 4", new ArrayList<String>()), false, (Continuation<? super Object>) (Continuation<?>) continuation);
    }

    @Override
    public Object updateRegistered(ArrayList<String> registeredShortcutIds, Continuation<? super Unit> continuation) {
        // Rewrites every row: registered becomes 1 for the listed systemIds and 0 for all others,
        // so an empty list clears the flag everywhere.
        return write("UPDATE ShortcutCandidate SET registered = `systemId` IN (" + placeholders(registeredShortcutIds.size()) + ")", continuation, registeredShortcutIds);
    }
}
