/*
 * Room-backed data access for the credit table, which holds CreditInfoEntity rows with an id,
 * product identifier, name, description and credit text. Writes go through CoroutinesRoom.execute
 * as suspending calls that run inside a database transaction. getAll returns a Flow that reruns
 * its SELECT whenever Room marks the credit table as changed. The insertion adapter and the delete
 * statement are built once in the constructor and shared by every call on this instance.
 */
package de.rendavia.mticket.buyticket.credit;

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

import de.rendavia.mticket.model.credit.CreditInfoEntity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CreditInfoDao_Impl implements CreditInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CreditInfoEntity> __insertionAdapterOfCreditInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  @SuppressWarnings("WeakerAccess")
  public CreditInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreditInfoEntity = new EntityInsertionAdapter<CreditInfoEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif writes an id of 0 as NULL rather than 0, and any other id as given; OR ABORT
        // makes a constraint clash throw instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `credit` (`id`,`product_identifier`,`name`,`description`,`credit_text`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @Nullable final CreditInfoEntity value) {
        // Placeholders are 1-based and follow the column list above: 1 id, 2 product_identifier, 3
        // name, 4 description, 5 credit_text; each null string is bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getProductIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductIdentifier());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getCreditText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreditText());
        }
      }
    };
    // SharedSQLiteStatement reuses one compiled statement across calls, so acquire and release
    // must pair up, as they do in deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM credit";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to a long or a String.
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // The true flag marks the call as transactional for Room's dispatching; the body still opens
    // its own transaction around the delete.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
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
          // Released in the outer finally so the shared statement goes back even if the delete or
          // the transaction throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<CreditInfoEntity>> getAll() {
    final String _sql = "SELECT * FROM credit";
    // The query has no bind arguments, hence a size of 0; it is released only in finalize because
    // the flow may rerun call many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing the credit table means any insert or delete through this database triggers a new
    // emission of the whole table; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"credit"}, new Callable<List<CreditInfoEntity>>() {
      @Override
      @NonNull
      public List<CreditInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreditText = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_text");
          // Sized from the row count; an empty table yields an empty list, never null.
          final List<CreditInfoEntity> _result = new ArrayList<CreditInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CreditInfoEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProductIdentifier;
            if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
              _tmpProductIdentifier = null;
            } else {
              _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCreditText;
            if (_cursor.isNull(_cursorIndexOfCreditText)) {
              _tmpCreditText = null;
            } else {
              _tmpCreditText = _cursor.getString(_cursorIndexOfCreditText);
            }
            // Nullable columns arrive as null strings rather than empty ones, so the entity must
            // accept null in those four fields.
            _item = new CreditInfoEntity(_tmpId,_tmpProductIdentifier,_tmpName,_tmpDescription,_tmpCreditText);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed after every run, including a failing one, since each emission opens a new
          // cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertAll(final List<CreditInfoEntity> creditInfoEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If any entity hits a conflict under OR ABORT, insert throws before
          // setTransactionSuccessful, so endTransaction rolls back the whole batch: of three
          // entities with the second clashing, none is stored.
          __insertionAdapterOfCreditInfoEntity.insert(creditInfoEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
