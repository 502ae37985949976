/*
 * Stores and reads invocation log rows in the SQLite table `invocation` through Room. Each DAO
 * method is a suspend call run by CoroutinesRoom.execute, or a Flow built by createFlow, and all
 * of them share one RoomDatabase plus two statements built once in the constructor. insert writes
 * one row, deleteRowsOverLimit trims the table down to the newest time values, and getAll emits
 * the whole table newest first, emitting again whenever the table changes. Neither insert nor
 * deleteRowsOverLimit calls the other, so a caller that wants a bounded log has to call both.
 */
package de.rendavia.mticket.peer.invocation;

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

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class InvocationDao_Impl implements InvocationDao {
  private final RoomDatabase __db;

  /**
   * Prepared insert reused by every insert call; on a constraint conflict SQLite replaces the
   * existing row instead of failing.
   */
  private final EntityInsertionAdapter<InvocationEventEntity> __insertionAdapterOfInvocationEventEntity;

  /**
   * Shared delete statement; acquire and release hand out the one compiled statement so it is not
   * rebuilt on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRowsOverLimit;

  public InvocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvocationEventEntity = new EntityInsertionAdapter<InvocationEventEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `invocation` (`time`,`kind`,`method`,`args`,`result`,`exception`) VALUES (?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column order in createQuery: time, kind, method,
      // args, result, exception. Null text fields are bound with bindNull because Android's
      // bindString rejects null.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @Nullable final InvocationEventEntity value) {
        stmt.bindLong(1, value.getTime());
        stmt.bindLong(2, value.getKind());
        if (value.getMethod() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMethod());
        }
        if (value.getArgs() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArgs());
        }
        if (value.getResult() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResult());
        }
        if (value.getException() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getException());
        }
      }
    };
    this.__preparedStmtOfDeleteRowsOverLimit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps rows whose time is among the 25 largest time values and deletes the rest. Rows
        // that share a time with a kept row also survive, so the table can end up with more than
        // 25 rows. Example: 30 rows with distinct times leave the 25 newest.
        final String _query = "DELETE FROM invocation WHERE time NOT IN (SELECT time FROM invocation ORDER BY time DESC LIMIT 25)";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final InvocationEventEntity data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful must run before endTransaction, otherwise the insert is rolled
        // back when the transaction ends.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInvocationEventEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRowsOverLimit(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRowsOverLimit.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRowsOverLimit.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<InvocationEventEntity>> getAll() {
    final String _sql = "SELECT * FROM invocation ORDER BY time DESC";
    // The query has no arguments, hence 0 bind slots. The statement is held for the whole life of
    // the flow and released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow runs call again whenever Room reports a change to the invocation table, emitting a
    // fresh list each time; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"invocation"}, new Callable<List<InvocationEventEntity>>() {
      @Override
      @NonNull
      public List<InvocationEventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; a missing column throws instead
          // of silently reading the wrong field.
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
          final int _cursorIndexOfArgs = CursorUtil.getColumnIndexOrThrow(_cursor, "args");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
          // Sized to the row count so the list does not grow while it fills; an empty table yields
          // an empty list, not null.
          final List<InvocationEventEntity> _result = new ArrayList<InvocationEventEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InvocationEventEntity _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpKind;
            _tmpKind = _cursor.getInt(_cursorIndexOfKind);
            final String _tmpMethod;
            // Each text column is checked for NULL first so that a stored NULL reaches the entity
            // as null.
            if (_cursor.isNull(_cursorIndexOfMethod)) {
              _tmpMethod = null;
            } else {
              _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
            }
            final String _tmpArgs;
            if (_cursor.isNull(_cursorIndexOfArgs)) {
              _tmpArgs = null;
            } else {
              _tmpArgs = _cursor.getString(_cursorIndexOfArgs);
            }
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            final String _tmpException;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmpException = null;
            } else {
              _tmpException = _cursor.getString(_cursorIndexOfException);
            }
            _item = new InvocationEventEntity(_tmpTime,_tmpKind,_tmpMethod,_tmpArgs,_tmpResult,_tmpException);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query statement goes back to Room's pool only when this callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed because every column maps to a plain long, int or String.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
