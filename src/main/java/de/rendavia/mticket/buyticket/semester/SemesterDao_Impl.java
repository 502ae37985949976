/*
 * Stores and reads semester rows in the Room table semester, each row holding an int id, an int
 * type, an optional name and begin and end values stored as longs. Writes use an insertion adapter
 * and a DELETE statement that are built once in the constructor and reused on every call, while
 * each read builds a fresh query. Every method runs its work through CoroutinesRoom.execute and
 * returns that call's result. Writes are marked as transactional, and reads can be cancelled
 * through a cancellation signal. Both read methods map cursor rows to SemesterEntity in the same
 * way and differ only in the WHERE clause.
 */
package de.rendavia.mticket.buyticket.semester;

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

import de.rendavia.mticket.model.semester.SemesterEntity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SemesterDao_Impl implements SemesterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SemesterEntity> __insertionAdapterOfSemesterEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SemesterDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 5 follow the column list in the INSERT, so bind must fill them in that
    // same order.
    this.__insertionAdapterOfSemesterEntity = new EntityInsertionAdapter<SemesterEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR ABORT INTO `semester` (`semester_id`,`semester_type`,`name`,`begin`,`end`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final SemesterEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getSemesterType());
        // Name is the only column bound as NULL when missing; the other four are bound as numbers
        // from the entity's getters.
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        statement.bindLong(4, value.getBegin());
        statement.bindLong(5, value.getEnd());
      }
    };
    // One compiled DELETE is kept for reuse; each use must be paired with a release, as deleteAll
    // does.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM semester";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<SemesterEntity> semesters,
      final Continuation<? super Unit> firstParam) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list is inserted in one transaction. If any row fails, for example on an ABORT
        // conflict, setTransactionSuccessful is skipped and endTransaction rolls back the rows
        // already inserted, so the table gets all of the rows or none. An empty list commits a
        // transaction that changes nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSemesterEntity.insert(semesters);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, firstParam);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> firstParam) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The release sits in the outer finally so the statement is returned even when the
        // transaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, firstParam);
  }

  @Override
  public Object getAll(final Continuation<? super List<SemesterEntity>> firstParam) {
    final String _sql = "SELECT * FROM semester";
    // The query has no arguments, hence a bind count of 0; the statement taken from Room's pool
    // here is released in the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SemesterEntity>>() {
      @Override
      @NonNull
      public List<SemesterEntity> call() throws Exception {
        // Columns are looked up by name, so a result missing any of the five columns throws
        // instead of reading the wrong data.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "semester_id");
          final int _cursorIndexOfSemesterType = CursorUtil.getColumnIndexOrThrow(_cursor, "semester_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          // The list is sized to the row count up front; an empty table yields an empty list,
          // never null.
          final List<SemesterEntity> _result = new ArrayList<SemesterEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SemesterEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSemesterType;
            _tmpSemesterType = _cursor.getInt(_cursorIndexOfSemesterType);
            final String _tmpName;
            // Name is the only column checked for NULL; the other columns are read directly as int
            // or long.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpBegin;
            _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            _item = new SemesterEntity(_tmpId,_tmpSemesterType,_tmpName,_tmpBegin,_tmpEnd);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both calls run even when mapping a row throws, so the cursor is closed and the
          // statement goes back to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, firstParam);
  }

  @Override
  public Object getSemesterByType(final int semesterType,
      final Continuation<? super List<SemesterEntity>> firstParam) {
    final String _sql = "SELECT * FROM semester WHERE semester_type = ?";
    // The query has one argument slot, and SQLite slots count from 1, so semesterType is bound at
    // index 1. For example, semesterType 2 selects the rows whose semester_type is 2, and the
    // result is an empty list if none match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, semesterType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SemesterEntity>>() {
      @Override
      @NonNull
      public List<SemesterEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "semester_id");
          final int _cursorIndexOfSemesterType = CursorUtil.getColumnIndexOrThrow(_cursor, "semester_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "begin");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final List<SemesterEntity> _result = new ArrayList<SemesterEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SemesterEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSemesterType;
            _tmpSemesterType = _cursor.getInt(_cursorIndexOfSemesterType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpBegin;
            _tmpBegin = _cursor.getLong(_cursorIndexOfBegin);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            _item = new SemesterEntity(_tmpId,_tmpSemesterType,_tmpName,_tmpBegin,_tmpEnd);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, firstParam);
  }

  /**
   * Returns no type converters, because every column maps to an int, long or String.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
