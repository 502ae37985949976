/*
 * Stores, deletes and reads rows of the log_message table through Room, with each DAO method run
 * as a suspending call by handing a Callable and the caller's Continuation to
 * CoroutinesRoom.execute. The constructor builds one insertion adapter and two shared delete
 * statements on the same RoomDatabase. The write methods use them inside their own transaction and
 * give the delete statements back afterwards. getAll runs a fresh read query and turns each cursor
 * row into a LogMessageEntity, finding columns by name.
 */
package de.rendavia.mticket.peer;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import de.rendavia.mticket.model.log.LogMessageEntity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class LogMessageDao_Impl implements LogMessageDao {
    private final RoomDatabase db;

    /**
     * Compiles the INSERT once and binds one LogMessageEntity per call.
     */
    private final EntityInsertionAdapter<LogMessageEntity> insertionAdapterOfLogMessageEntity;

    /**
     * Shared compiled statements are borrowed with acquire and must be given back with release
     * after each use.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement preparedStmtOfDeleteLogMessage;

    public LogMessageDao_Impl(@NonNull final RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfLogMessageEntity = new EntityInsertionAdapter<LogMessageEntity>(db) {
            @NonNull
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 inserts
                // NULL for message_id rather than 0; OR ABORT makes a constraint clash fail the
                // insert instead of replacing the existing row.
                return "INSERT OR ABORT INTO `log_message` (`message_id`,`message_code`,`message`,`date`,`params`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @Nullable final LogMessageEntity value) {
                // Bind indexes follow the column order of the INSERT: 1 is the id, 2 to 5 are the
                // strings, each bound as NULL when the getter returns null.
                statement.bindLong(1, value.getMessageId());
                if (value.getMessageCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMessageCode());
                }
                if (value.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getMessage());
                }
                if (value.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDate());
                }
                if (value.getParams() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getParams());
                }
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @NonNull
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM log_message";
                return _query;
            }
        };
        this.preparedStmtOfDeleteLogMessage = new SharedSQLiteStatement(db) {
            @NonNull
            @Override
            public String createQuery() {
                // Both arguments are bound positionally by deleteLogMessage: index 1 is the
                // message text and index 2 the code.
                final String _query = "DELETE FROM log_message WHERE message = ? AND message_code = ?";
                return _query;
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are used, so the list is empty.
        return Collections.emptyList();
    }

    @Override
    public Object insert(final LogMessageEntity message,
            final Continuation<? super Unit> $completion) {
        // The true flag asks CoroutinesRoom to run the Callable as a transactional write; the
        // returned Object stands for the suspending result.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() {
                // setTransactionSuccessful is reached only if insert returns, so a thrown
                // exception leaves the transaction unmarked and endTransaction rolls it back.
                db.beginTransaction();
                try {
                    insertionAdapterOfLogMessageEntity.insert(message);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() {
                // Acquired before the transaction so the outer finally can release it whether the
                // delete succeeds or throws.
                final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
                try {
                    db.beginTransaction();
                    try {
                        // Removes every row in one statement; the affected-row count it returns is
                        // not used.
                        _stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteLogMessage(final String message, final String messageCode,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = preparedStmtOfDeleteLogMessage.acquire();
                int _argIndex = 1;
                // A null argument is bound as NULL, and because an SQL comparison with NULL is
                // never true, that call deletes no row.
                if (message == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, message);
                }
                _argIndex = 2;
                if (messageCode == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, messageCode);
                }
                // Bindings are set before the transaction opens; the statement is released in the
                // outer finally so the shared instance can be reused by the next call.
                try {
                    db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    preparedStmtOfDeleteLogMessage.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(final Continuation<? super List<LogMessageEntity>> $completion) {
        final String _sql = "SELECT * FROM log_message";
        // The second argument is the number of bind arguments, zero here because the query has no
        // placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal is passed to CoroutinesRoom.execute so the read can be cancelled along with
        // the calling coroutine.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks this as a plain read, run without a transaction.
        return CoroutinesRoom.execute(db, false, _cancellationSignal,
                new Callable<List<LogMessageEntity>>() {
                    @NonNull
                    @Override
                    public List<LogMessageEntity> call() {
                        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                        try {
                            // SELECT * gives no fixed column order, so each index is looked up by
                            // name; a missing column throws instead of reading the wrong field.
                            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(
                                    _cursor, "message_id");
                            final int _cursorIndexOfMessageCode = CursorUtil.getColumnIndexOrThrow(
                                    _cursor, "message_code");
                            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(
                                    _cursor, "message");
                            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "date");
                            final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(
                                    _cursor, "params");
                            // Sizing the list to the row count avoids regrowth; an empty table
                            // yields an empty list, never null.
                            final List<LogMessageEntity> _result = new ArrayList<LogMessageEntity>(
                                    _cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final LogMessageEntity _item;
                                final int _tmpMessageId;
                                // message_id is read as an int, matching the int taken by the
                                // LogMessageEntity constructor.
                                _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
                                final String _tmpMessageCode;
                                // Each string column is checked with isNull first so a NULL cell
                                // becomes a Java null instead of whatever getString would return.
                                if (_cursor.isNull(_cursorIndexOfMessageCode)) {
                                    _tmpMessageCode = null;
                                } else {
                                    _tmpMessageCode = _cursor.getString(_cursorIndexOfMessageCode);
                                }
                                final String _tmpMessage;
                                if (_cursor.isNull(_cursorIndexOfMessage)) {
                                    _tmpMessage = null;
                                } else {
                                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                                }
                                final String _tmpDate;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmpDate = null;
                                } else {
                                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                                }
                                final String _tmpParams;
                                if (_cursor.isNull(_cursorIndexOfParams)) {
                                    _tmpParams = null;
                                } else {
                                    _tmpParams = _cursor.getString(_cursorIndexOfParams);
                                }
                                _item = new LogMessageEntity(_tmpMessageId, _tmpMessageCode,
                                        _tmpMessage, _tmpDate, _tmpParams);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Closing the cursor and releasing the pooled query in finally frees
                            // both even if mapping a row throws.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, $completion);
    }
}
