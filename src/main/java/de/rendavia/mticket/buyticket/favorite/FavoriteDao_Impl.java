/*
 * Stores, reads and removes favorite records in the SQLite table favorite through Room, with each
 * write or one-shot read taking a Kotlin Continuation and one read returned as a Flow. Every write
 * runs its statement inside an explicit transaction on Room's coroutine executor: it begins the
 * transaction, executes, marks it successful and ends it, so a failure rolls back. Reads run a
 * query, map each cursor row column by column into a BaseFavoriteEntity, and close the cursor in a
 * finally block. The four fixed deletes and updates use statements built once in the constructor
 * and shared across calls; each call acquires one, binds its arguments, executes, and releases it.
 * The delete with a variable-length list builds its SQL on every call instead.
 */
package de.rendavia.mticket.buyticket.favorite;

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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no per-call state beyond the shared statements, so one instance can serve every caller of
 * the database it was built with.
 */
public final class FavoriteDao_Impl implements FavoriteDao {
   /**
    * Database that every statement here is compiled against and on which every transaction is
    * opened.
    */
   private final RoomDatabase __db;
   /**
    * Writes one entity per insert call; its SQL and binding rules are fixed in the anonymous
    * subclass below.
    */
   private final EntityInsertionAdapter<BaseFavoriteEntity> __insertionAdapterOfBaseFavoriteEntity;
   /**
    * Shared statements are compiled lazily by Room and handed out through acquire/release, so each
    * caller must release what it acquired or the slot stays taken.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   private final SharedSQLiteStatement __preparedStmtOfDeleteById;
   private final SharedSQLiteStatement __preparedStmtOfUpdate;
   private final SharedSQLiteStatement __preparedStmtOfUpdateName;

   public FavoriteDao_Impl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfBaseFavoriteEntity = new EntityInsertionAdapter<BaseFavoriteEntity>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted without
            // an explicit key while one with id 7 is written with 7; OR ABORT makes a constraint
            // clash fail the statement and throw.
            return "INSERT OR ABORT INTO `favorite` (`id`,`name`,`product_identifier`,`product_ref`,`product_path`,`favorite_field_summary`,`next_action_type`,`next_action`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @Nullable final BaseFavoriteEntity value) {
            statement.bindLong(1, value.getId());
            // Each nullable string is bound with bindNull on null because the Android statement
            // bindString does not accept a null value.
            if (value.getFavoriteName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getFavoriteName());
            }

            if (value.getProductIdentifier() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getProductIdentifier());
            }

            if (value.getProductRef() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getProductRef());
            }

            if (value.getProductPath() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getProductPath());
            }

            if (value.getFavoriteFieldSummary() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getFavoriteFieldSummary());
            }

            if (value.getNextActionType() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getNextActionType());
            }

            if (value.getNextAction() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value.getNextAction());
            }

         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // No WHERE clause, so every row in the table is removed.
            return "DELETE FROM favorite";
         }
      };
      this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // The single placeholder is bound to the id argument at call time.
            return "DELETE FROM favorite WHERE id = ?";
         }
      };
      this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // product_ref and product_path are not in the SET list, so an update keeps their
            // stored values; the sixth placeholder is the id in the WHERE clause.
            return "UPDATE favorite SET name = ?, product_identifier = ?, favorite_field_summary = ?, next_action_type = ?, next_action = ? WHERE id = ?";
         }
      };
      this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // Changes only the name column of the row whose id matches the second placeholder.
            return "UPDATE favorite SET name = ? WHERE id = ?";
         }
      };
   }

   /**
    * Empty because every column maps to an int or a String directly, so no type converter class is
    * needed.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> continuation) {
      // The true flag asks Room to run the callable on its transaction executor; the returned
      // Object follows the Kotlin suspend convention of either the result or the suspension
      // marker.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // The statement is acquired before the transaction starts, and the outer finally
            // returns it to the shared slot even when the delete throws.
            SupportSQLiteStatement _stmt = FavoriteDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
            try {
               FavoriteDao_Impl.this.__db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  // Marking success before endTransaction is what commits; if executeUpdateDelete
                  // throws, this line is skipped and endTransaction rolls the delete back.
                  FavoriteDao_Impl.this.__db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  FavoriteDao_Impl.this.__db.endTransaction();
               }
            } finally {
               FavoriteDao_Impl.this.__preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteById(final int id, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            SupportSQLiteStatement _stmt = FavoriteDao_Impl.this.__preparedStmtOfDeleteById.acquire();
            // Bound before the try block; an id with no matching row deletes zero rows and the
            // call still completes normally.
            _stmt.bindLong(1, id);
            try {
               FavoriteDao_Impl.this.__db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  FavoriteDao_Impl.this.__db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  FavoriteDao_Impl.this.__db.endTransaction();
               }
            } finally {
               FavoriteDao_Impl.this.__preparedStmtOfDeleteById.release(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteFavoritesNotMatchingAProduct(final List<String> productIdentifiers, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // The SQL text depends on the list size, so it is assembled here on every call rather
            // than shared; for three identifiers the clause reads NOT IN (?,?,?).
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("DELETE FROM favorite WHERE product_identifier NOT IN (");
            StringUtil.appendPlaceholders(_stringBuilder, productIdentifiers.size());
            // Rows whose next_action_type is NULL are kept whatever their product_identifier, and
            // a row with a NULL product_identifier never satisfies NOT IN, so it is kept too.
            _stringBuilder.append(") AND next_action_type IS NOT NULL");
            String _sql = _stringBuilder.toString();
            // Compiled fresh for each call because the placeholder count changes with the list.
            SupportSQLiteStatement _stmt = FavoriteDao_Impl.this.__db.compileStatement(_sql);
            // SQLite parameters are numbered from 1, so the first identifier fills the first
            // placeholder.
            int _argIndex = 1;
            for (String _item : productIdentifiers) {
               // A null element is bound as SQL NULL; with a NULL in the list, NOT IN yields NULL
               // for every non-matching row, so for example a list of "a" and null deletes
               // nothing.
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindString(_argIndex, _item);
               }
               _argIndex++;
            }

            // The transaction begins only after binding, so a binding failure never leaves a
            // transaction open.
            FavoriteDao_Impl.this.__db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               FavoriteDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               FavoriteDao_Impl.this.__db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object getAll(Continuation<? super List<BaseFavoriteEntity>> continuation) {
      // Pooled query with no arguments; it is released in the finally block after the cursor is
      // closed, so it is used for exactly one run.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite", 0);
      // The signal lets cancelling the calling coroutine abort the query.
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // The false flag runs the read without wrapping it in a transaction.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<BaseFavoriteEntity>>() {
         @Override
         @NonNull
         public List<BaseFavoriteEntity> call() {
            // The cursor must be closed on every path, which the finally block below guarantees
            // even if mapping a row throws.
            Cursor _cursor = DBUtil.query(FavoriteDao_Impl.this.__db, _statement, false, null);
            try {
               // Column positions are looked up by name once, before the loop; a missing column
               // throws here instead of producing wrong data later.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
               int _cursorIndexOfProductRef = CursorUtil.getColumnIndexOrThrow(_cursor, "product_ref");
               int _cursorIndexOfProductPath = CursorUtil.getColumnIndexOrThrow(_cursor, "product_path");
               int _cursorIndexOfFavoriteFieldSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_field_summary");
               int _cursorIndexOfNextActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "next_action_type");
               int _cursorIndexOfNextAction = CursorUtil.getColumnIndexOrThrow(_cursor, "next_action");
               // Sized to the row count so the list does not grow while rows are added.
               ArrayList<BaseFavoriteEntity> _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  // The id is read as an int, matching the int the entity constructor takes.
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpName;
                  // isNull is checked first so a SQL NULL becomes a Java null rather than whatever
                  // getString would produce for it.
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpProductIdentifier;
                  if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
                     _tmpProductIdentifier = null;
                  } else {
                     _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
                  }

                  String _tmpProductRef;
                  if (_cursor.isNull(_cursorIndexOfProductRef)) {
                     _tmpProductRef = null;
                  } else {
                     _tmpProductRef = _cursor.getString(_cursorIndexOfProductRef);
                  }

                  String _tmpProductPath;
                  if (_cursor.isNull(_cursorIndexOfProductPath)) {
                     _tmpProductPath = null;
                  } else {
                     _tmpProductPath = _cursor.getString(_cursorIndexOfProductPath);
                  }

                  String _tmpFavoriteFieldSummary;
                  if (_cursor.isNull(_cursorIndexOfFavoriteFieldSummary)) {
                     _tmpFavoriteFieldSummary = null;
                  } else {
                     _tmpFavoriteFieldSummary = _cursor.getString(_cursorIndexOfFavoriteFieldSummary);
                  }

                  String _tmpNextActionType;
                  if (_cursor.isNull(_cursorIndexOfNextActionType)) {
                     _tmpNextActionType = null;
                  } else {
                     _tmpNextActionType = _cursor.getString(_cursorIndexOfNextActionType);
                  }

                  String _tmpNextAction;
                  if (_cursor.isNull(_cursorIndexOfNextAction)) {
                     _tmpNextAction = null;
                  } else {
                     _tmpNextAction = _cursor.getString(_cursorIndexOfNextAction);
                  }

                  // Arguments follow the entity constructor order, which differs from nothing else
                  // here but must be kept in step if that constructor changes.
                  BaseFavoriteEntity _item = new BaseFavoriteEntity(_tmpId, _tmpName, _tmpProductIdentifier, _tmpProductRef, _tmpProductPath, _tmpFavoriteFieldSummary, _tmpNextActionType, _tmpNextAction);
                  _result.add(_item);
               }
               // There is no ORDER BY, so rows arrive in the order SQLite returns them; an empty
               // table gives an empty list, never null.
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }

   @Override
   public Flow<List<BaseFavoriteEntity>> getAllAsFlow() {
      // Unlike the one-shot reads, this query object lives as long as the flow, because the
      // callable runs again on each emission.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite", 0);
      // Room re-runs the callable whenever a write invalidates the favorite table, so each insert,
      // update or delete here causes a fresh list to be emitted.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"favorite"}, new Callable<List<BaseFavoriteEntity>>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         @NonNull
         public List<BaseFavoriteEntity> call() {
            // Each run opens a new cursor over the same bound query.
            Cursor _cursor = DBUtil.query(FavoriteDao_Impl.this.__db, _statement, false, null);
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
               int _cursorIndexOfProductRef = CursorUtil.getColumnIndexOrThrow(_cursor, "product_ref");
               int _cursorIndexOfProductPath = CursorUtil.getColumnIndexOrThrow(_cursor, "product_path");
               int _cursorIndexOfFavoriteFieldSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_field_summary");
               int _cursorIndexOfNextActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "next_action_type");
               int _cursorIndexOfNextAction = CursorUtil.getColumnIndexOrThrow(_cursor, "next_action");
               ArrayList<BaseFavoriteEntity> _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpProductIdentifier;
                  if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
                     _tmpProductIdentifier = null;
                  } else {
                     _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
                  }

                  String _tmpProductRef;
                  if (_cursor.isNull(_cursorIndexOfProductRef)) {
                     _tmpProductRef = null;
                  } else {
                     _tmpProductRef = _cursor.getString(_cursorIndexOfProductRef);
                  }

                  String _tmpProductPath;
                  if (_cursor.isNull(_cursorIndexOfProductPath)) {
                     _tmpProductPath = null;
                  } else {
                     _tmpProductPath = _cursor.getString(_cursorIndexOfProductPath);
                  }

                  String _tmpFavoriteFieldSummary;
                  if (_cursor.isNull(_cursorIndexOfFavoriteFieldSummary)) {
                     _tmpFavoriteFieldSummary = null;
                  } else {
                     _tmpFavoriteFieldSummary = _cursor.getString(_cursorIndexOfFavoriteFieldSummary);
                  }

                  String _tmpNextActionType;
                  if (_cursor.isNull(_cursorIndexOfNextActionType)) {
                     _tmpNextActionType = null;
                  } else {
                     _tmpNextActionType = _cursor.getString(_cursorIndexOfNextActionType);
                  }

                  String _tmpNextAction;
                  if (_cursor.isNull(_cursorIndexOfNextAction)) {
                     _tmpNextAction = null;
                  } else {
                     _tmpNextAction = _cursor.getString(_cursorIndexOfNextAction);
                  }

                  BaseFavoriteEntity _item = new BaseFavoriteEntity(_tmpId, _tmpName, _tmpProductIdentifier, _tmpProductRef, _tmpProductPath, _tmpFavoriteFieldSummary, _tmpNextActionType, _tmpNextAction);
                  _result.add(_item);
               }
               return _result;
            } finally {
               // Only the cursor is closed here; the query is kept for the next emission.
               _cursor.close();
            }
         }
      });
   }

   @Override
   public Object getById(final int id, Continuation<? super BaseFavoriteEntity> continuation) {
      // LIMIT 1 stops after the first match, so at most one entity is mapped.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite WHERE id = ? LIMIT 1", 1);
      // The int id is widened to a long for binding; the one placeholder sits in the WHERE clause.
      _statement.bindLong(1, id);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<BaseFavoriteEntity>() {
         @Override
         @Nullable
         public BaseFavoriteEntity call() {
            Cursor _cursor = DBUtil.query(FavoriteDao_Impl.this.__db, _statement, false, null);
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
               int _cursorIndexOfProductRef = CursorUtil.getColumnIndexOrThrow(_cursor, "product_ref");
               int _cursorIndexOfProductPath = CursorUtil.getColumnIndexOrThrow(_cursor, "product_path");
               int _cursorIndexOfFavoriteFieldSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_field_summary");
               int _cursorIndexOfNextActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "next_action_type");
               int _cursorIndexOfNextAction = CursorUtil.getColumnIndexOrThrow(_cursor, "next_action");
               // Stays null when no row has the given id, which is the value the caller receives.
               BaseFavoriteEntity _result = null;
               // moveToFirst returns false on an empty result, so no column is read and null is
               // returned.
               if (_cursor.moveToFirst()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpProductIdentifier;
                  if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
                     _tmpProductIdentifier = null;
                  } else {
                     _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
                  }

                  String _tmpProductRef;
                  if (_cursor.isNull(_cursorIndexOfProductRef)) {
                     _tmpProductRef = null;
                  } else {
                     _tmpProductRef = _cursor.getString(_cursorIndexOfProductRef);
                  }

                  String _tmpProductPath;
                  if (_cursor.isNull(_cursorIndexOfProductPath)) {
                     _tmpProductPath = null;
                  } else {
                     _tmpProductPath = _cursor.getString(_cursorIndexOfProductPath);
                  }

                  String _tmpFavoriteFieldSummary;
                  if (_cursor.isNull(_cursorIndexOfFavoriteFieldSummary)) {
                     _tmpFavoriteFieldSummary = null;
                  } else {
                     _tmpFavoriteFieldSummary = _cursor.getString(_cursorIndexOfFavoriteFieldSummary);
                  }

                  String _tmpNextActionType;
                  if (_cursor.isNull(_cursorIndexOfNextActionType)) {
                     _tmpNextActionType = null;
                  } else {
                     _tmpNextActionType = _cursor.getString(_cursorIndexOfNextActionType);
                  }

                  String _tmpNextAction;
                  if (_cursor.isNull(_cursorIndexOfNextAction)) {
                     _tmpNextAction = null;
                  } else {
                     _tmpNextAction = _cursor.getString(_cursorIndexOfNextAction);
                  }

                  _result = new BaseFavoriteEntity(_tmpId, _tmpName, _tmpProductIdentifier, _tmpProductRef, _tmpProductPath, _tmpFavoriteFieldSummary, _tmpNextActionType, _tmpNextAction);
               }
               // Either the single mapped entity or null.
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getByName(final String name, Continuation<? super BaseFavoriteEntity> continuation) {
      // Only the first matching row is returned if several favorites share a name.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite WHERE name = ? LIMIT 1", 1);
      // A null name is bound as SQL NULL, and name = NULL is never true in SQL, so getByName(null)
      // returns null even when rows with a null name exist.
      if (name == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, name);
      }

      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<BaseFavoriteEntity>() {
         @Override
         @Nullable
         public BaseFavoriteEntity call() {
            Cursor _cursor = DBUtil.query(FavoriteDao_Impl.this.__db, _statement, false, null);
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
               int _cursorIndexOfProductRef = CursorUtil.getColumnIndexOrThrow(_cursor, "product_ref");
               int _cursorIndexOfProductPath = CursorUtil.getColumnIndexOrThrow(_cursor, "product_path");
               int _cursorIndexOfFavoriteFieldSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_field_summary");
               int _cursorIndexOfNextActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "next_action_type");
               int _cursorIndexOfNextAction = CursorUtil.getColumnIndexOrThrow(_cursor, "next_action");
               BaseFavoriteEntity _result = null;
               // Same mapping as getById; an empty cursor leaves the result null.
               if (_cursor.moveToFirst()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpProductIdentifier;
                  if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
                     _tmpProductIdentifier = null;
                  } else {
                     _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
                  }

                  String _tmpProductRef;
                  if (_cursor.isNull(_cursorIndexOfProductRef)) {
                     _tmpProductRef = null;
                  } else {
                     _tmpProductRef = _cursor.getString(_cursorIndexOfProductRef);
                  }

                  String _tmpProductPath;
                  if (_cursor.isNull(_cursorIndexOfProductPath)) {
                     _tmpProductPath = null;
                  } else {
                     _tmpProductPath = _cursor.getString(_cursorIndexOfProductPath);
                  }

                  String _tmpFavoriteFieldSummary;
                  if (_cursor.isNull(_cursorIndexOfFavoriteFieldSummary)) {
                     _tmpFavoriteFieldSummary = null;
                  } else {
                     _tmpFavoriteFieldSummary = _cursor.getString(_cursorIndexOfFavoriteFieldSummary);
                  }

                  String _tmpNextActionType;
                  if (_cursor.isNull(_cursorIndexOfNextActionType)) {
                     _tmpNextActionType = null;
                  } else {
                     _tmpNextActionType = _cursor.getString(_cursorIndexOfNextActionType);
                  }

                  String _tmpNextAction;
                  if (_cursor.isNull(_cursorIndexOfNextAction)) {
                     _tmpNextAction = null;
                  } else {
                     _tmpNextAction = _cursor.getString(_cursorIndexOfNextAction);
                  }

                  _result = new BaseFavoriteEntity(_tmpId, _tmpName, _tmpProductIdentifier, _tmpProductRef, _tmpProductPath, _tmpFavoriteFieldSummary, _tmpNextActionType, _tmpNextAction);
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object insert(final BaseFavoriteEntity entity, Continuation<? super Unit> continuation) {
      // Runs on the transaction executor like the other writes; the insertion adapter compiles and
      // binds the INSERT shown in the constructor.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // The transaction is opened before the insert so a failing insert can be rolled back
            // by endTransaction.
            FavoriteDao_Impl.this.__db.beginTransaction();

            // Assigned only after a successful insert; if insert throws, the exception leaves the
            // method before the return, so an unassigned value is never returned.
            Unit result;
            try {
               // A clash on a unique or primary key constraint throws here because of OR ABORT,
               // and the finally block then rolls back.
               FavoriteDao_Impl.this.__insertionAdapterOfBaseFavoriteEntity.insert(entity);
               FavoriteDao_Impl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               FavoriteDao_Impl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object update(final int id, final String name, final String productIdentifier, final String favoriteFieldSummary, final String nextActionType, final String nextAction, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // Acquired once per call and returned in the outer finally, so concurrent updates
            // never share a bound statement.
            SupportSQLiteStatement _stmt = FavoriteDao_Impl.this.__preparedStmtOfUpdate.acquire();
            // A null argument writes SQL NULL into that column; the update always sets all five
            // columns, so passing null clears a stored value rather than leaving it unchanged.
            if (name == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, name);
            }

            if (productIdentifier == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, productIdentifier);
            }

            if (favoriteFieldSummary == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, favoriteFieldSummary);
            }

            if (nextActionType == null) {
               _stmt.bindNull(4);
            } else {
               _stmt.bindString(4, nextActionType);
            }

            if (nextAction == null) {
               _stmt.bindNull(5);
            } else {
               _stmt.bindString(5, nextAction);
            }

            // The id goes into position 6, the WHERE placeholder, after the five SET values.
            _stmt.bindLong(6, id);

            try {
               FavoriteDao_Impl.this.__db.beginTransaction();
               try {
                  // An id with no row updates zero rows and no error is raised.
                  _stmt.executeUpdateDelete();
                  FavoriteDao_Impl.this.__db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  FavoriteDao_Impl.this.__db.endTransaction();
               }
            } finally {
               FavoriteDao_Impl.this.__preparedStmtOfUpdate.release(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public Object updateName(final int favoriteId, final String favoriteName, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // Shares the acquire, bind, execute and release pattern of the other shared-statement
            // writes.
            SupportSQLiteStatement _stmt = FavoriteDao_Impl.this.__preparedStmtOfUpdateName.acquire();
            // A null name sets the column to SQL NULL, after which getByName cannot find this row
            // by name.
            if (favoriteName == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, favoriteName);
            }

            // The favorite id fills the second placeholder, the one in the WHERE clause.
            _stmt.bindLong(2, favoriteId);

            try {
               FavoriteDao_Impl.this.__db.beginTransaction();
               try {
                  // Executes inside the transaction; a failure skips setTransactionSuccessful, so
                  // the rename is rolled back.
                  _stmt.executeUpdateDelete();
                  FavoriteDao_Impl.this.__db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  FavoriteDao_Impl.this.__db.endTransaction();
               }
            } finally {
               FavoriteDao_Impl.this.__preparedStmtOfUpdateName.release(_stmt);
            }
         }
      }, continuation);
   }
}
