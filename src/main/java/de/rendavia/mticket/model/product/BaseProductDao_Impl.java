/*
 * Stores and reads product rows in the SQLite table product through a Room database, converting
 * each row to and from a 23-column BaseProductEntity. Writes use a reusable insert adapter and a
 * shared delete statement, and each write runs in its own transaction. replaceList instead wraps
 * the inherited base-class logic in one transaction via withTransaction. Reads come in two forms:
 * suspend methods that run a one-shot query with a cancellation signal and release the statement
 * when finished, and Flow methods that keep a bound statement and re-run it whenever the product
 * table changes. Every reader maps columns by name, keeps nullable text and dates as null, and
 * treats any non-zero integer flag as true.
 */
package de.rendavia.mticket.model.product;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract BaseProductDao methods against one RoomDatabase. The three final fields
 * are built once in the constructor and reused by every call, so repeated calls do not rebuild the
 * insert or delete SQL.
 */
public final class BaseProductDao_Impl extends BaseProductDao {
  /**
   * The database on which every query, transaction and Flow here runs. The insert adapter and the
   * delete statement are bound to this same instance, so all work shares its connection handling
   * and invalidation tracking.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT SQL and reuses one compiled statement across rows, filling it for each entity
   * through the bind method defined in the constructor.
   */
  private final EntityInsertionAdapter<BaseProductEntity> __insertionAdapterOfBaseProductEntity;

  /**
   * Wraps the parameterless DELETE. A SharedSQLiteStatement hands out its cached compiled
   * statement to one caller at a time, so deleteAll must release whatever it acquires, or later
   * calls fall back to compiling a fresh statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only sets up the adapter and statement objects here. Their SQL comes from createQuery, which
   * runs when a statement is first acquired, so constructing the DAO touches no table.
   */
  public BaseProductDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies two things: the SQL text and the way one entity fills its
    // placeholders. The base adapter acquires, executes and releases the statement around each
    // insert.
    this.__insertionAdapterOfBaseProductEntity = new EntityInsertionAdapter<BaseProductEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 23 column names and 23 placeholders line up one to one with the bind indexes below:
        // position 1 is product_identifier, 17 is semesterType and 23 is ticketSecurityFallback.
        // OR ABORT makes a row that breaks a uniqueness or key constraint fail with an exception
        // instead of overwriting the stored row.
        return "INSERT OR ABORT INTO `product` (`product_identifier`,`ticketName`,`ticketMatchingName`,`ticketDescription`,`ticketDescriptionHtml`,`saleDateFrom`,`saleDateTo`,`anonymous`,`unsaleable`,`instantValidityHint`,`divergentPriceHint`,`purchasableViaTimetable`,`externalId`,`storableAsFavorite`,`processChangeRelation`,`needsAuthentication`,`semesterType`,`startingPrice`,`currency`,`blocks`,`nextAction`,`ticketSecurityEnabled`,`ticketSecurityFallback`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity. Each index must match the column order in createQuery, so adding
      // or reordering a column means changing both places. Nullable object fields are checked
      // first and bound as SQL NULL. Passing a null Long to bindLong would fail when unboxed.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @Nullable final BaseProductEntity value) {
        if (value.getProductIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductIdentifier());
        }
        if (value.getTicketName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicketName());
        }
        if (value.getTicketMatchingName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTicketMatchingName());
        }
        if (value.getTicketDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTicketDescription());
        }
        if (value.getTicketDescriptionHtml() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTicketDescriptionHtml());
        }
        // saleDateFrom and saleDateTo are nullable Long values. Storing NULL here is what
        // getProductsByMatchingName treats as an open start or an open end of the sale window.
        if (value.getSaleDateFrom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSaleDateFrom());
        }
        if (value.getSaleDateTo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSaleDateTo());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // readers turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.getAnonymous() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUnsaleable() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getInstantValidityHint() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInstantValidityHint());
        }
        if (value.getDivergentPriceHint() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDivergentPriceHint());
        }
        final int _tmp_2;
        _tmp_2 = value.getPurchasableViaTimetable() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getExternalId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExternalId());
        }
        final int _tmp_3;
        _tmp_3 = value.getStorableAsFavorite() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        if (value.getProcessChangeRelation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProcessChangeRelation());
        }
        final int _tmp_4;
        _tmp_4 = value.getNeedsAuthentication() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        // semesterType is a primitive int, so it is always bound as a number. This insert path can
        // never leave the column NULL.
        stmt.bindLong(17, value.getSemesterType());
        if (value.getStartingPrice() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStartingPrice());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCurrency());
        }
        if (value.getBlocks() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBlocks());
        }
        if (value.getNextAction() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNextAction());
        }
        final int _tmp_5;
        _tmp_5 = value.getTicketSecurityEnabled() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getTicketSecurityFallback() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
      }
    };
    // Acquired per call in deleteAll. The SQL has no parameters, so the same compiled statement is
    // reused without any rebinding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every row of product is removed, and tables other than
        // product are not touched.
        final String _query = "DELETE FROM product";
        return _query;
      }
    };
  }

  /**
   * Suspends while the insert runs on a Room executor. The true argument marks the block as
   * transactional, so Room dispatches it on its transaction executor. A caller's coroutine resumes
   * only after the commit or rollback.
   */
  @Override
  public Object insertList(final List<BaseProductEntity> models, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers the whole list. If the third of five rows hits the OR ABORT
        // conflict, the exception skips setTransactionSuccessful, and endTransaction rolls back
        // the first two rows as well. The table ends as it was before the call.
        __db.beginTransaction();
        try {
          // Binds and executes the prepared insert for each entity in list order. An empty list
          // runs no statement and just commits an empty transaction.
          __insertionAdapterOfBaseProductEntity.insert(models);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the Kotlin suspend signature expects. It carries no data
          // about how many rows were written.
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran and otherwise rolls back.
          // It must stay in finally so that the transaction is closed on every path, including a
          // thrown constraint error.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Adds no SQL of its own. It passes the inherited replaceList to withTransaction as a lambda, so
   * database work the base method does through this Room database joins that one transaction. A
   * failure part way undoes all of it, and product observers are notified only after the commit.
   */
  @Override
  public Object replaceList(final List<BaseProductEntity> products,
      final Continuation<? super Unit> $completion) {
    // Runs the base implementation inside a single database transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BaseProductDao_Impl.super.replaceList(products, __cont), $completion);
  }

  /**
   * Runs in a transaction like insertList and resumes the caller once the delete is committed. Any
   * Flow watching product then re-queries and emits an empty list.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire returns the cached compiled statement, or a new one if another caller holds it.
        // The outer finally returns it even when the delete or the transaction throws, keeping the
        // shared statement available for later calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of removed rows, which is not used. Deleting
            // from an already empty table succeeds and removes zero rows.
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
    }, $completion);
  }

  /**
   * Looks up a single product by its identifier and suspends until the row is read. The result is
   * null when no row matches.
   */
  @Override
  public Object getByProductIdentifier(final String productIdentifier,
      final Continuation<? super BaseProductEntity> $completion) {
    // LIMIT 1 stops after the first match. If several rows shared an identifier, which one comes
    // back is not fixed, because the query has no ORDER BY.
    final String _sql = "SELECT * FROM product WHERE product_identifier = ? LIMIT 1";
    // acquire takes the SQL and its placeholder count, here the single identifier. The statement
    // comes from Room's pool and is handed back by release in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identifier is bound as NULL. Because product_identifier = NULL is never true in SQL,
    // such a call always yields null rather than a row with a missing identifier.
    if (productIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productIdentifier);
    }
    // The signal lets Room cancel the running SQLite work when the calling coroutine is cancelled,
    // instead of finishing a read nobody will use.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened, since a single SELECT reads a consistent snapshot on
    // its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BaseProductEntity>() {
      @Override
      @Nullable
      public BaseProductEntity call() throws Exception {
        // Runs the bound query and returns a cursor read directly rather than copied into memory
        // first. The cursor must be closed, which the finally block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws if SELECT * no longer yields one of these names, for
          // example after a column is renamed in the table.
          final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
          final int _cursorIndexOfTicketName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketName");
          final int _cursorIndexOfTicketMatchingName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketMatchingName");
          final int _cursorIndexOfTicketDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketDescription");
          final int _cursorIndexOfTicketDescriptionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketDescriptionHtml");
          final int _cursorIndexOfSaleDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "saleDateFrom");
          final int _cursorIndexOfSaleDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "saleDateTo");
          final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
          final int _cursorIndexOfUnsaleable = CursorUtil.getColumnIndexOrThrow(_cursor, "unsaleable");
          final int _cursorIndexOfInstantValidityHint = CursorUtil.getColumnIndexOrThrow(_cursor, "instantValidityHint");
          final int _cursorIndexOfDivergentPriceHint = CursorUtil.getColumnIndexOrThrow(_cursor, "divergentPriceHint");
          final int _cursorIndexOfPurchasableViaTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasableViaTimetable");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfStorableAsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "storableAsFavorite");
          final int _cursorIndexOfProcessChangeRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "processChangeRelation");
          final int _cursorIndexOfNeedsAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "needsAuthentication");
          final int _cursorIndexOfSemesterType = CursorUtil.getColumnIndexOrThrow(_cursor, "semesterType");
          final int _cursorIndexOfStartingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "startingPrice");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfBlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "blocks");
          final int _cursorIndexOfNextAction = CursorUtil.getColumnIndexOrThrow(_cursor, "nextAction");
          final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketSecurityEnabled");
          final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketSecurityFallback");
          final BaseProductEntity _result;
          // moveToFirst returns false on an empty result. That is how an unknown identifier
          // becomes a null return instead of an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpProductIdentifier;
            // isNull is checked first so that a NULL text column becomes a Java null rather than
            // relying on what getString returns for NULL.
            if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
              _tmpProductIdentifier = null;
            } else {
              _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
            }
            final String _tmpTicketName;
            if (_cursor.isNull(_cursorIndexOfTicketName)) {
              _tmpTicketName = null;
            } else {
              _tmpTicketName = _cursor.getString(_cursorIndexOfTicketName);
            }
            final String _tmpTicketMatchingName;
            if (_cursor.isNull(_cursorIndexOfTicketMatchingName)) {
              _tmpTicketMatchingName = null;
            } else {
              _tmpTicketMatchingName = _cursor.getString(_cursorIndexOfTicketMatchingName);
            }
            final String _tmpTicketDescription;
            if (_cursor.isNull(_cursorIndexOfTicketDescription)) {
              _tmpTicketDescription = null;
            } else {
              _tmpTicketDescription = _cursor.getString(_cursorIndexOfTicketDescription);
            }
            final String _tmpTicketDescriptionHtml;
            if (_cursor.isNull(_cursorIndexOfTicketDescriptionHtml)) {
              _tmpTicketDescriptionHtml = null;
            } else {
              _tmpTicketDescriptionHtml = _cursor.getString(_cursorIndexOfTicketDescriptionHtml);
            }
            // The dates use the boxed Long so that NULL can survive. The isNull check keeps an
            // open sale-window end as null instead of letting getLong turn it into a number.
            final Long _tmpSaleDateFrom;
            if (_cursor.isNull(_cursorIndexOfSaleDateFrom)) {
              _tmpSaleDateFrom = null;
            } else {
              _tmpSaleDateFrom = _cursor.getLong(_cursorIndexOfSaleDateFrom);
            }
            final Long _tmpSaleDateTo;
            if (_cursor.isNull(_cursorIndexOfSaleDateTo)) {
              _tmpSaleDateTo = null;
            } else {
              _tmpSaleDateTo = _cursor.getLong(_cursorIndexOfSaleDateTo);
            }
            // Flags are read as int and compared with 0, so a stored 1, or any other non-zero
            // value, gives true. This mirrors the 1/0 encoding in bind.
            final boolean _tmpAnonymous;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAnonymous);
            _tmpAnonymous = _tmp != 0;
            final boolean _tmpUnsaleable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnsaleable);
            _tmpUnsaleable = _tmp_1 != 0;
            final String _tmpInstantValidityHint;
            if (_cursor.isNull(_cursorIndexOfInstantValidityHint)) {
              _tmpInstantValidityHint = null;
            } else {
              _tmpInstantValidityHint = _cursor.getString(_cursorIndexOfInstantValidityHint);
            }
            final String _tmpDivergentPriceHint;
            if (_cursor.isNull(_cursorIndexOfDivergentPriceHint)) {
              _tmpDivergentPriceHint = null;
            } else {
              _tmpDivergentPriceHint = _cursor.getString(_cursorIndexOfDivergentPriceHint);
            }
            final boolean _tmpPurchasableViaTimetable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPurchasableViaTimetable);
            _tmpPurchasableViaTimetable = _tmp_2 != 0;
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final boolean _tmpStorableAsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStorableAsFavorite);
            _tmpStorableAsFavorite = _tmp_3 != 0;
            final String _tmpProcessChangeRelation;
            if (_cursor.isNull(_cursorIndexOfProcessChangeRelation)) {
              _tmpProcessChangeRelation = null;
            } else {
              _tmpProcessChangeRelation = _cursor.getString(_cursorIndexOfProcessChangeRelation);
            }
            final boolean _tmpNeedsAuthentication;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNeedsAuthentication);
            _tmpNeedsAuthentication = _tmp_4 != 0;
            // semesterType is read without a null check. This matches the non-null int it is
            // written from.
            final int _tmpSemesterType;
            _tmpSemesterType = _cursor.getInt(_cursorIndexOfSemesterType);
            final String _tmpStartingPrice;
            if (_cursor.isNull(_cursorIndexOfStartingPrice)) {
              _tmpStartingPrice = null;
            } else {
              _tmpStartingPrice = _cursor.getString(_cursorIndexOfStartingPrice);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpBlocks;
            if (_cursor.isNull(_cursorIndexOfBlocks)) {
              _tmpBlocks = null;
            } else {
              _tmpBlocks = _cursor.getString(_cursorIndexOfBlocks);
            }
            final String _tmpNextAction;
            if (_cursor.isNull(_cursorIndexOfNextAction)) {
              _tmpNextAction = null;
            } else {
              _tmpNextAction = _cursor.getString(_cursorIndexOfNextAction);
            }
            final boolean _tmpTicketSecurityEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
            _tmpTicketSecurityEnabled = _tmp_5 != 0;
            final boolean _tmpTicketSecurityFallback;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
            _tmpTicketSecurityFallback = _tmp_6 != 0;
            // Constructor arguments follow the same 23-column order as the insert. Reordering
            // BaseProductEntity's parameters must be mirrored here and in each of the other four
            // readers.
            _result = new BaseProductEntity(_tmpProductIdentifier,_tmpTicketName,_tmpTicketMatchingName,_tmpTicketDescription,_tmpTicketDescriptionHtml,_tmpSaleDateFrom,_tmpSaleDateTo,_tmpAnonymous,_tmpUnsaleable,_tmpInstantValidityHint,_tmpDivergentPriceHint,_tmpPurchasableViaTimetable,_tmpExternalId,_tmpStorableAsFavorite,_tmpProcessChangeRelation,_tmpNeedsAuthentication,_tmpSemesterType,_tmpStartingPrice,_tmpCurrency,_tmpBlocks,_tmpNextAction,_tmpTicketSecurityEnabled,_tmpTicketSecurityFallback);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released in finally, so both are freed
          // whether mapping succeeds or throws. This statement serves only this one call.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that runs the query when collected and again each time Room marks the product
   * table changed, for example after insertList, deleteAll or replaceList commits. Each run reads
   * the whole table.
   */
  @Override
  public Flow<List<BaseProductEntity>> getAll() {
    final String _sql = "SELECT * FROM product";
    // Zero placeholders: the query takes no arguments, so the one acquired statement can serve
    // every re-run of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what Room watches for invalidation. A write to any other table does
    // not trigger a new query. false means each re-run reads without opening a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"product"}, new Callable<List<BaseProductEntity>>() {
      @Override
      @NonNull
      public List<BaseProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
          final int _cursorIndexOfTicketName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketName");
          final int _cursorIndexOfTicketMatchingName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketMatchingName");
          final int _cursorIndexOfTicketDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketDescription");
          final int _cursorIndexOfTicketDescriptionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketDescriptionHtml");
          final int _cursorIndexOfSaleDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "saleDateFrom");
          final int _cursorIndexOfSaleDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "saleDateTo");
          final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
          final int _cursorIndexOfUnsaleable = CursorUtil.getColumnIndexOrThrow(_cursor, "unsaleable");
          final int _cursorIndexOfInstantValidityHint = CursorUtil.getColumnIndexOrThrow(_cursor, "instantValidityHint");
          final int _cursorIndexOfDivergentPriceHint = CursorUtil.getColumnIndexOrThrow(_cursor, "divergentPriceHint");
          final int _cursorIndexOfPurchasableViaTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasableViaTimetable");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfStorableAsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "storableAsFavorite");
          final int _cursorIndexOfProcessChangeRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "processChangeRelation");
          final int _cursorIndexOfNeedsAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "needsAuthentication");
          final int _cursorIndexOfSemesterType = CursorUtil.getColumnIndexOrThrow(_cursor, "semesterType");
          final int _cursorIndexOfStartingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "startingPrice");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfBlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "blocks");
          final int _cursorIndexOfNextAction = CursorUtil.getColumnIndexOrThrow(_cursor, "nextAction");
          final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketSecurityEnabled");
          final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketSecurityFallback");
          // getCount sizes the list to the number of rows up front. An empty table therefore gives
          // an empty list, never null.
          final List<BaseProductEntity> _result = new ArrayList<BaseProductEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // returns false after the last one.
          while (_cursor.moveToNext()) {
            final BaseProductEntity _item;
            final String _tmpProductIdentifier;
            if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
              _tmpProductIdentifier = null;
            } else {
              _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
            }
            final String _tmpTicketName;
            if (_cursor.isNull(_cursorIndexOfTicketName)) {
              _tmpTicketName = null;
            } else {
              _tmpTicketName = _cursor.getString(_cursorIndexOfTicketName);
            }
            final String _tmpTicketMatchingName;
            if (_cursor.isNull(_cursorIndexOfTicketMatchingName)) {
              _tmpTicketMatchingName = null;
            } else {
              _tmpTicketMatchingName = _cursor.getString(_cursorIndexOfTicketMatchingName);
            }
            final String _tmpTicketDescription;
            if (_cursor.isNull(_cursorIndexOfTicketDescription)) {
              _tmpTicketDescription = null;
            } else {
              _tmpTicketDescription = _cursor.getString(_cursorIndexOfTicketDescription);
            }
            final String _tmpTicketDescriptionHtml;
            if (_cursor.isNull(_cursorIndexOfTicketDescriptionHtml)) {
              _tmpTicketDescriptionHtml = null;
            } else {
              _tmpTicketDescriptionHtml = _cursor.getString(_cursorIndexOfTicketDescriptionHtml);
            }
            // The same null-preserving read for dates applies in this Flow. A product with no sale
            // start shows up with saleDateFrom null.
            final Long _tmpSaleDateFrom;
            if (_cursor.isNull(_cursorIndexOfSaleDateFrom)) {
              _tmpSaleDateFrom = null;
            } else {
              _tmpSaleDateFrom = _cursor.getLong(_cursorIndexOfSaleDateFrom);
            }
            final Long _tmpSaleDateTo;
            if (_cursor.isNull(_cursorIndexOfSaleDateTo)) {
              _tmpSaleDateTo = null;
            } else {
              _tmpSaleDateTo = _cursor.getLong(_cursorIndexOfSaleDateTo);
            }
            final boolean _tmpAnonymous;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAnonymous);
            _tmpAnonymous = _tmp != 0;
            final boolean _tmpUnsaleable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnsaleable);
            _tmpUnsaleable = _tmp_1 != 0;
            final String _tmpInstantValidityHint;
            if (_cursor.isNull(_cursorIndexOfInstantValidityHint)) {
              _tmpInstantValidityHint = null;
            } else {
              _tmpInstantValidityHint = _cursor.getString(_cursorIndexOfInstantValidityHint);
            }
            final String _tmpDivergentPriceHint;
            if (_cursor.isNull(_cursorIndexOfDivergentPriceHint)) {
              _tmpDivergentPriceHint = null;
            } else {
              _tmpDivergentPriceHint = _cursor.getString(_cursorIndexOfDivergentPriceHint);
            }
            final boolean _tmpPurchasableViaTimetable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPurchasableViaTimetable);
            _tmpPurchasableViaTimetable = _tmp_2 != 0;
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final boolean _tmpStorableAsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStorableAsFavorite);
            _tmpStorableAsFavorite = _tmp_3 != 0;
            final String _tmpProcessChangeRelation;
            if (_cursor.isNull(_cursorIndexOfProcessChangeRelation)) {
              _tmpProcessChangeRelation = null;
            } else {
              _tmpProcessChangeRelation = _cursor.getString(_cursorIndexOfProcessChangeRelation);
            }
            final boolean _tmpNeedsAuthentication;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNeedsAuthentication);
            _tmpNeedsAuthentication = _tmp_4 != 0;
            final int _tmpSemesterType;
            _tmpSemesterType = _cursor.getInt(_cursorIndexOfSemesterType);
            final String _tmpStartingPrice;
            if (_cursor.isNull(_cursorIndexOfStartingPrice)) {
              _tmpStartingPrice = null;
            } else {
              _tmpStartingPrice = _cursor.getString(_cursorIndexOfStartingPrice);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpBlocks;
            if (_cursor.isNull(_cursorIndexOfBlocks)) {
              _tmpBlocks = null;
            } else {
              _tmpBlocks = _cursor.getString(_cursorIndexOfBlocks);
            }
            final String _tmpNextAction;
            if (_cursor.isNull(_cursorIndexOfNextAction)) {
              _tmpNextAction = null;
            } else {
              _tmpNextAction = _cursor.getString(_cursorIndexOfNextAction);
            }
            final boolean _tmpTicketSecurityEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
            _tmpTicketSecurityEnabled = _tmp_5 != 0;
            final boolean _tmpTicketSecurityFallback;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
            _tmpTicketSecurityFallback = _tmp_6 != 0;
            // Builds one entity per row with the column values in declaration order. Each emission
            // is a new list of new objects.
            _item = new BaseProductEntity(_tmpProductIdentifier,_tmpTicketName,_tmpTicketMatchingName,_tmpTicketDescription,_tmpTicketDescriptionHtml,_tmpSaleDateFrom,_tmpSaleDateTo,_tmpAnonymous,_tmpUnsaleable,_tmpInstantValidityHint,_tmpDivergentPriceHint,_tmpPurchasableViaTimetable,_tmpExternalId,_tmpStorableAsFavorite,_tmpProcessChangeRelation,_tmpNeedsAuthentication,_tmpSemesterType,_tmpStartingPrice,_tmpCurrency,_tmpBlocks,_tmpNextAction,_tmpTicketSecurityEnabled,_tmpTicketSecurityFallback);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays bound because Room may call
          // this callable again when the table changes.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the callable is garbage collected, after which no Flow
      // can run it again. Releasing it inside call would break the next re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds the products with a given matching name that can be sold at a given instant, and
   * suspends until the list is read.
   */
  @Override
  public Object getProductsByMatchingName(final String ticketMatchingName, final long dateInMs,
      final Continuation<? super List<BaseProductEntity>> $completion) {
    // A row qualifies only when its matching name equals the argument, unsaleable is 0,
    // purchasableViaTimetable is non-zero, and dateInMs lies in the sale window with both ends
    // inclusive. A NULL end leaves that side open. With saleDateFrom 1000 and saleDateTo 2000, the
    // values 1000 and 2000 match, while 999 and 2001 do not. With saleDateTo NULL, any value from
    // 1000 up matches.
    final String _sql = "SELECT * FROM product WHERE ticketMatchingName = ? AND unsaleable = 0 AND purchasableViaTimetable AND (saleDateFrom IS NULL OR saleDateFrom <= ?) AND (saleDateTo IS NULL OR saleDateTo >= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null name binds NULL, and since = NULL never holds, the method then returns an empty list.
    if (ticketMatchingName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticketMatchingName);
    }
    // dateInMs fills two placeholders, once for the start check and once for the end check, so
    // both bounds are compared against the same instant.
    _argIndex = 2;
    _statement.bindLong(_argIndex, dateInMs);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dateInMs);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BaseProductEntity>>() {
      @Override
      @NonNull
      public List<BaseProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
          final int _cursorIndexOfTicketName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketName");
          final int _cursorIndexOfTicketMatchingName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketMatchingName");
          final int _cursorIndexOfTicketDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketDescription");
          final int _cursorIndexOfTicketDescriptionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketDescriptionHtml");
          final int _cursorIndexOfSaleDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "saleDateFrom");
          final int _cursorIndexOfSaleDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "saleDateTo");
          final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
          final int _cursorIndexOfUnsaleable = CursorUtil.getColumnIndexOrThrow(_cursor, "unsaleable");
          final int _cursorIndexOfInstantValidityHint = CursorUtil.getColumnIndexOrThrow(_cursor, "instantValidityHint");
          final int _cursorIndexOfDivergentPriceHint = CursorUtil.getColumnIndexOrThrow(_cursor, "divergentPriceHint");
          final int _cursorIndexOfPurchasableViaTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasableViaTimetable");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfStorableAsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "storableAsFavorite");
          final int _cursorIndexOfProcessChangeRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "processChangeRelation");
          final int _cursorIndexOfNeedsAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "needsAuthentication");
          final int _cursorIndexOfSemesterType = CursorUtil.getColumnIndexOrThrow(_cursor, "semesterType");
          final int _cursorIndexOfStartingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "startingPrice");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfBlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "blocks");
          final int _cursorIndexOfNextAction = CursorUtil.getColumnIndexOrThrow(_cursor, "nextAction");
          final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketSecurityEnabled");
          final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketSecurityFallback");
          // The result list is sized from the cursor's row count. When nothing matches, the caller
          // gets an empty list, never null.
          final List<BaseProductEntity> _result = new ArrayList<BaseProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BaseProductEntity _item;
            final String _tmpProductIdentifier;
            if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
              _tmpProductIdentifier = null;
            } else {
              _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
            }
            final String _tmpTicketName;
            if (_cursor.isNull(_cursorIndexOfTicketName)) {
              _tmpTicketName = null;
            } else {
              _tmpTicketName = _cursor.getString(_cursorIndexOfTicketName);
            }
            final String _tmpTicketMatchingName;
            if (_cursor.isNull(_cursorIndexOfTicketMatchingName)) {
              _tmpTicketMatchingName = null;
            } else {
              _tmpTicketMatchingName = _cursor.getString(_cursorIndexOfTicketMatchingName);
            }
            final String _tmpTicketDescription;
            if (_cursor.isNull(_cursorIndexOfTicketDescription)) {
              _tmpTicketDescription = null;
            } else {
              _tmpTicketDescription = _cursor.getString(_cursorIndexOfTicketDescription);
            }
            final String _tmpTicketDescriptionHtml;
            if (_cursor.isNull(_cursorIndexOfTicketDescriptionHtml)) {
              _tmpTicketDescriptionHtml = null;
            } else {
              _tmpTicketDescriptionHtml = _cursor.getString(_cursorIndexOfTicketDescriptionHtml);
            }
            final Long _tmpSaleDateFrom;
            if (_cursor.isNull(_cursorIndexOfSaleDateFrom)) {
              _tmpSaleDateFrom = null;
            } else {
              _tmpSaleDateFrom = _cursor.getLong(_cursorIndexOfSaleDateFrom);
            }
            final Long _tmpSaleDateTo;
            if (_cursor.isNull(_cursorIndexOfSaleDateTo)) {
              _tmpSaleDateTo = null;
            } else {
              _tmpSaleDateTo = _cursor.getLong(_cursorIndexOfSaleDateTo);
            }
            final boolean _tmpAnonymous;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAnonymous);
            _tmpAnonymous = _tmp != 0;
            // The WHERE clause has already fixed these flags, so in every row returned here
            // unsaleable reads false and purchasableViaTimetable reads true. They are still mapped
            // so the entity is complete.
            final boolean _tmpUnsaleable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnsaleable);
            _tmpUnsaleable = _tmp_1 != 0;
            final String _tmpInstantValidityHint;
            if (_cursor.isNull(_cursorIndexOfInstantValidityHint)) {
              _tmpInstantValidityHint = null;
            } else {
              _tmpInstantValidityHint = _cursor.getString(_cursorIndexOfInstantValidityHint);
            }
            final String _tmpDivergentPriceHint;
            if (_cursor.isNull(_cursorIndexOfDivergentPriceHint)) {
              _tmpDivergentPriceHint = null;
            } else {
              _tmpDivergentPriceHint = _cursor.getString(_cursorIndexOfDivergentPriceHint);
            }
            final boolean _tmpPurchasableViaTimetable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPurchasableViaTimetable);
            _tmpPurchasableViaTimetable = _tmp_2 != 0;
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final boolean _tmpStorableAsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStorableAsFavorite);
            _tmpStorableAsFavorite = _tmp_3 != 0;
            final String _tmpProcessChangeRelation;
            if (_cursor.isNull(_cursorIndexOfProcessChangeRelation)) {
              _tmpProcessChangeRelation = null;
            } else {
              _tmpProcessChangeRelation = _cursor.getString(_cursorIndexOfProcessChangeRelation);
            }
            final boolean _tmpNeedsAuthentication;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNeedsAuthentication);
            _tmpNeedsAuthentication = _tmp_4 != 0;
            final int _tmpSemesterType;
            _tmpSemesterType = _cursor.getInt(_cursorIndexOfSemesterType);
            final String _tmpStartingPrice;
            if (_cursor.isNull(_cursorIndexOfStartingPrice)) {
              _tmpStartingPrice = null;
            } else {
              _tmpStartingPrice = _cursor.getString(_cursorIndexOfStartingPrice);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpBlocks;
            if (_cursor.isNull(_cursorIndexOfBlocks)) {
              _tmpBlocks = null;
            } else {
              _tmpBlocks = _cursor.getString(_cursorIndexOfBlocks);
            }
            final String _tmpNextAction;
            if (_cursor.isNull(_cursorIndexOfNextAction)) {
              _tmpNextAction = null;
            } else {
              _tmpNextAction = _cursor.getString(_cursorIndexOfNextAction);
            }
            final boolean _tmpTicketSecurityEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
            _tmpTicketSecurityEnabled = _tmp_5 != 0;
            final boolean _tmpTicketSecurityFallback;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
            _tmpTicketSecurityFallback = _tmp_6 != 0;
            // Entities are built in the same argument order as the other readers. Rows come back
            // in SQLite's scan order, since the query sets no ORDER BY.
            _item = new BaseProductEntity(_tmpProductIdentifier,_tmpTicketName,_tmpTicketMatchingName,_tmpTicketDescription,_tmpTicketDescriptionHtml,_tmpSaleDateFrom,_tmpSaleDateTo,_tmpAnonymous,_tmpUnsaleable,_tmpInstantValidityHint,_tmpDivergentPriceHint,_tmpPurchasableViaTimetable,_tmpExternalId,_tmpStorableAsFavorite,_tmpProcessChangeRelation,_tmpNeedsAuthentication,_tmpSemesterType,_tmpStartingPrice,_tmpCurrency,_tmpBlocks,_tmpNextAction,_tmpTicketSecurityEnabled,_tmpTicketSecurityFallback);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is released together with the cursor because this query runs once. Its
          // bound name and dates are not needed again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fetches the products whose identifiers appear in the given list. The statement is built for
   * the exact size of the list on each call.
   */
  @Override
  public Object getProductsByIdentifierList(final List<String> list,
      final Continuation<? super List<BaseProductEntity>> $completion) {
    // The IN list needs one placeholder per identifier, so the SQL is assembled per call rather
    // than fixed. For a list of three identifiers it ends as IN(?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM product WHERE product_identifier IN (");
    // An empty list yields IN() with no placeholders. SQLite accepts this and matches nothing, so
    // the call returns an empty list.
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameter comes before the list, so the 0 counts those and the total is just the
    // list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Identifiers are bound in list order to positions 1 through n. A null entry binds NULL and
    // matches no row. A duplicate identifier binds twice, but the matching row still comes back
    // only once.
    for (String _item : list) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BaseProductEntity>>() {
      @Override
      @NonNull
      public List<BaseProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
          final int _cursorIndexOfTicketName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketName");
          final int _cursorIndexOfTicketMatchingName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketMatchingName");
          final int _cursorIndexOfTicketDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketDescription");
          final int _cursorIndexOfTicketDescriptionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketDescriptionHtml");
          final int _cursorIndexOfSaleDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "saleDateFrom");
          final int _cursorIndexOfSaleDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "saleDateTo");
          final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
          final int _cursorIndexOfUnsaleable = CursorUtil.getColumnIndexOrThrow(_cursor, "unsaleable");
          final int _cursorIndexOfInstantValidityHint = CursorUtil.getColumnIndexOrThrow(_cursor, "instantValidityHint");
          final int _cursorIndexOfDivergentPriceHint = CursorUtil.getColumnIndexOrThrow(_cursor, "divergentPriceHint");
          final int _cursorIndexOfPurchasableViaTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasableViaTimetable");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfStorableAsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "storableAsFavorite");
          final int _cursorIndexOfProcessChangeRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "processChangeRelation");
          final int _cursorIndexOfNeedsAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "needsAuthentication");
          final int _cursorIndexOfSemesterType = CursorUtil.getColumnIndexOrThrow(_cursor, "semesterType");
          final int _cursorIndexOfStartingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "startingPrice");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfBlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "blocks");
          final int _cursorIndexOfNextAction = CursorUtil.getColumnIndexOrThrow(_cursor, "nextAction");
          final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketSecurityEnabled");
          final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketSecurityFallback");
          // Results are in SQLite's scan order, not in the order of the input list. A caller that
          // needs the list order must sort the rows again.
          final List<BaseProductEntity> _result = new ArrayList<BaseProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BaseProductEntity _item_1;
            final String _tmpProductIdentifier;
            if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
              _tmpProductIdentifier = null;
            } else {
              _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
            }
            final String _tmpTicketName;
            if (_cursor.isNull(_cursorIndexOfTicketName)) {
              _tmpTicketName = null;
            } else {
              _tmpTicketName = _cursor.getString(_cursorIndexOfTicketName);
            }
            final String _tmpTicketMatchingName;
            if (_cursor.isNull(_cursorIndexOfTicketMatchingName)) {
              _tmpTicketMatchingName = null;
            } else {
              _tmpTicketMatchingName = _cursor.getString(_cursorIndexOfTicketMatchingName);
            }
            final String _tmpTicketDescription;
            if (_cursor.isNull(_cursorIndexOfTicketDescription)) {
              _tmpTicketDescription = null;
            } else {
              _tmpTicketDescription = _cursor.getString(_cursorIndexOfTicketDescription);
            }
            final String _tmpTicketDescriptionHtml;
            if (_cursor.isNull(_cursorIndexOfTicketDescriptionHtml)) {
              _tmpTicketDescriptionHtml = null;
            } else {
              _tmpTicketDescriptionHtml = _cursor.getString(_cursorIndexOfTicketDescriptionHtml);
            }
            final Long _tmpSaleDateFrom;
            if (_cursor.isNull(_cursorIndexOfSaleDateFrom)) {
              _tmpSaleDateFrom = null;
            } else {
              _tmpSaleDateFrom = _cursor.getLong(_cursorIndexOfSaleDateFrom);
            }
            final Long _tmpSaleDateTo;
            if (_cursor.isNull(_cursorIndexOfSaleDateTo)) {
              _tmpSaleDateTo = null;
            } else {
              _tmpSaleDateTo = _cursor.getLong(_cursorIndexOfSaleDateTo);
            }
            final boolean _tmpAnonymous;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAnonymous);
            _tmpAnonymous = _tmp != 0;
            final boolean _tmpUnsaleable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnsaleable);
            _tmpUnsaleable = _tmp_1 != 0;
            final String _tmpInstantValidityHint;
            if (_cursor.isNull(_cursorIndexOfInstantValidityHint)) {
              _tmpInstantValidityHint = null;
            } else {
              _tmpInstantValidityHint = _cursor.getString(_cursorIndexOfInstantValidityHint);
            }
            final String _tmpDivergentPriceHint;
            if (_cursor.isNull(_cursorIndexOfDivergentPriceHint)) {
              _tmpDivergentPriceHint = null;
            } else {
              _tmpDivergentPriceHint = _cursor.getString(_cursorIndexOfDivergentPriceHint);
            }
            final boolean _tmpPurchasableViaTimetable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPurchasableViaTimetable);
            _tmpPurchasableViaTimetable = _tmp_2 != 0;
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final boolean _tmpStorableAsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStorableAsFavorite);
            _tmpStorableAsFavorite = _tmp_3 != 0;
            final String _tmpProcessChangeRelation;
            if (_cursor.isNull(_cursorIndexOfProcessChangeRelation)) {
              _tmpProcessChangeRelation = null;
            } else {
              _tmpProcessChangeRelation = _cursor.getString(_cursorIndexOfProcessChangeRelation);
            }
            final boolean _tmpNeedsAuthentication;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNeedsAuthentication);
            _tmpNeedsAuthentication = _tmp_4 != 0;
            final int _tmpSemesterType;
            _tmpSemesterType = _cursor.getInt(_cursorIndexOfSemesterType);
            final String _tmpStartingPrice;
            if (_cursor.isNull(_cursorIndexOfStartingPrice)) {
              _tmpStartingPrice = null;
            } else {
              _tmpStartingPrice = _cursor.getString(_cursorIndexOfStartingPrice);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpBlocks;
            if (_cursor.isNull(_cursorIndexOfBlocks)) {
              _tmpBlocks = null;
            } else {
              _tmpBlocks = _cursor.getString(_cursorIndexOfBlocks);
            }
            final String _tmpNextAction;
            if (_cursor.isNull(_cursorIndexOfNextAction)) {
              _tmpNextAction = null;
            } else {
              _tmpNextAction = _cursor.getString(_cursorIndexOfNextAction);
            }
            final boolean _tmpTicketSecurityEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
            _tmpTicketSecurityEnabled = _tmp_5 != 0;
            final boolean _tmpTicketSecurityFallback;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
            _tmpTicketSecurityFallback = _tmp_6 != 0;
            // Mapping here is the same as in the single-product lookup. A row is returned for each
            // identifier that exists, and missing identifiers simply produce no entry.
            _item_1 = new BaseProductEntity(_tmpProductIdentifier,_tmpTicketName,_tmpTicketMatchingName,_tmpTicketDescription,_tmpTicketDescriptionHtml,_tmpSaleDateFrom,_tmpSaleDateTo,_tmpAnonymous,_tmpUnsaleable,_tmpInstantValidityHint,_tmpDivergentPriceHint,_tmpPurchasableViaTimetable,_tmpExternalId,_tmpStorableAsFavorite,_tmpProcessChangeRelation,_tmpNeedsAuthentication,_tmpSemesterType,_tmpStartingPrice,_tmpCurrency,_tmpBlocks,_tmpNextAction,_tmpTicketSecurityEnabled,_tmpTicketSecurityFallback);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are both freed here, because the suspend variant
          // runs its query only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Applies the same identifier filter as getProductsByIdentifierList, but as a Flow that re-runs
   * whenever product changes. Collectors see rows appear or disappear as identifiers are inserted
   * or deleted.
   */
  @Override
  public Flow<List<BaseProductEntity>> getProductsByIdentifierListAsFlow(final List<String> list) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM product WHERE product_identifier IN (");
    // The placeholder count is fixed from the list size at this moment. The Flow keeps querying
    // exactly these identifiers for as long as it lives.
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding happens once, when the Flow is created. The list is read now, so changing it
    // afterwards does not change what later emissions query.
    for (String _item : list) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only changes to the product table invalidate this Flow, and each invalidation re-runs the
    // already bound statement.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"product"}, new Callable<List<BaseProductEntity>>() {
      @Override
      @NonNull
      public List<BaseProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
          final int _cursorIndexOfTicketName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketName");
          final int _cursorIndexOfTicketMatchingName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketMatchingName");
          final int _cursorIndexOfTicketDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketDescription");
          final int _cursorIndexOfTicketDescriptionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketDescriptionHtml");
          final int _cursorIndexOfSaleDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "saleDateFrom");
          final int _cursorIndexOfSaleDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "saleDateTo");
          final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
          final int _cursorIndexOfUnsaleable = CursorUtil.getColumnIndexOrThrow(_cursor, "unsaleable");
          final int _cursorIndexOfInstantValidityHint = CursorUtil.getColumnIndexOrThrow(_cursor, "instantValidityHint");
          final int _cursorIndexOfDivergentPriceHint = CursorUtil.getColumnIndexOrThrow(_cursor, "divergentPriceHint");
          final int _cursorIndexOfPurchasableViaTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasableViaTimetable");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfStorableAsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "storableAsFavorite");
          final int _cursorIndexOfProcessChangeRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "processChangeRelation");
          final int _cursorIndexOfNeedsAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "needsAuthentication");
          final int _cursorIndexOfSemesterType = CursorUtil.getColumnIndexOrThrow(_cursor, "semesterType");
          final int _cursorIndexOfStartingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "startingPrice");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfBlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "blocks");
          final int _cursorIndexOfNextAction = CursorUtil.getColumnIndexOrThrow(_cursor, "nextAction");
          final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketSecurityEnabled");
          final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketSecurityFallback");
          // Each emission builds a fresh list, so a collector holding an earlier list never sees
          // it change under it.
          final List<BaseProductEntity> _result = new ArrayList<BaseProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BaseProductEntity _item_1;
            final String _tmpProductIdentifier;
            if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
              _tmpProductIdentifier = null;
            } else {
              _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
            }
            final String _tmpTicketName;
            if (_cursor.isNull(_cursorIndexOfTicketName)) {
              _tmpTicketName = null;
            } else {
              _tmpTicketName = _cursor.getString(_cursorIndexOfTicketName);
            }
            final String _tmpTicketMatchingName;
            if (_cursor.isNull(_cursorIndexOfTicketMatchingName)) {
              _tmpTicketMatchingName = null;
            } else {
              _tmpTicketMatchingName = _cursor.getString(_cursorIndexOfTicketMatchingName);
            }
            final String _tmpTicketDescription;
            if (_cursor.isNull(_cursorIndexOfTicketDescription)) {
              _tmpTicketDescription = null;
            } else {
              _tmpTicketDescription = _cursor.getString(_cursorIndexOfTicketDescription);
            }
            final String _tmpTicketDescriptionHtml;
            if (_cursor.isNull(_cursorIndexOfTicketDescriptionHtml)) {
              _tmpTicketDescriptionHtml = null;
            } else {
              _tmpTicketDescriptionHtml = _cursor.getString(_cursorIndexOfTicketDescriptionHtml);
            }
            final Long _tmpSaleDateFrom;
            if (_cursor.isNull(_cursorIndexOfSaleDateFrom)) {
              _tmpSaleDateFrom = null;
            } else {
              _tmpSaleDateFrom = _cursor.getLong(_cursorIndexOfSaleDateFrom);
            }
            final Long _tmpSaleDateTo;
            if (_cursor.isNull(_cursorIndexOfSaleDateTo)) {
              _tmpSaleDateTo = null;
            } else {
              _tmpSaleDateTo = _cursor.getLong(_cursorIndexOfSaleDateTo);
            }
            final boolean _tmpAnonymous;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAnonymous);
            _tmpAnonymous = _tmp != 0;
            final boolean _tmpUnsaleable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnsaleable);
            _tmpUnsaleable = _tmp_1 != 0;
            final String _tmpInstantValidityHint;
            if (_cursor.isNull(_cursorIndexOfInstantValidityHint)) {
              _tmpInstantValidityHint = null;
            } else {
              _tmpInstantValidityHint = _cursor.getString(_cursorIndexOfInstantValidityHint);
            }
            final String _tmpDivergentPriceHint;
            if (_cursor.isNull(_cursorIndexOfDivergentPriceHint)) {
              _tmpDivergentPriceHint = null;
            } else {
              _tmpDivergentPriceHint = _cursor.getString(_cursorIndexOfDivergentPriceHint);
            }
            final boolean _tmpPurchasableViaTimetable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPurchasableViaTimetable);
            _tmpPurchasableViaTimetable = _tmp_2 != 0;
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final boolean _tmpStorableAsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStorableAsFavorite);
            _tmpStorableAsFavorite = _tmp_3 != 0;
            final String _tmpProcessChangeRelation;
            if (_cursor.isNull(_cursorIndexOfProcessChangeRelation)) {
              _tmpProcessChangeRelation = null;
            } else {
              _tmpProcessChangeRelation = _cursor.getString(_cursorIndexOfProcessChangeRelation);
            }
            final boolean _tmpNeedsAuthentication;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNeedsAuthentication);
            _tmpNeedsAuthentication = _tmp_4 != 0;
            final int _tmpSemesterType;
            _tmpSemesterType = _cursor.getInt(_cursorIndexOfSemesterType);
            final String _tmpStartingPrice;
            if (_cursor.isNull(_cursorIndexOfStartingPrice)) {
              _tmpStartingPrice = null;
            } else {
              _tmpStartingPrice = _cursor.getString(_cursorIndexOfStartingPrice);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpBlocks;
            if (_cursor.isNull(_cursorIndexOfBlocks)) {
              _tmpBlocks = null;
            } else {
              _tmpBlocks = _cursor.getString(_cursorIndexOfBlocks);
            }
            final String _tmpNextAction;
            if (_cursor.isNull(_cursorIndexOfNextAction)) {
              _tmpNextAction = null;
            } else {
              _tmpNextAction = _cursor.getString(_cursorIndexOfNextAction);
            }
            final boolean _tmpTicketSecurityEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
            _tmpTicketSecurityEnabled = _tmp_5 != 0;
            final boolean _tmpTicketSecurityFallback;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
            _tmpTicketSecurityFallback = _tmp_6 != 0;
            _item_1 = new BaseProductEntity(_tmpProductIdentifier,_tmpTicketName,_tmpTicketMatchingName,_tmpTicketDescription,_tmpTicketDescriptionHtml,_tmpSaleDateFrom,_tmpSaleDateTo,_tmpAnonymous,_tmpUnsaleable,_tmpInstantValidityHint,_tmpDivergentPriceHint,_tmpPurchasableViaTimetable,_tmpExternalId,_tmpStorableAsFavorite,_tmpProcessChangeRelation,_tmpNeedsAuthentication,_tmpSemesterType,_tmpStartingPrice,_tmpCurrency,_tmpBlocks,_tmpNextAction,_tmpTicketSecurityEnabled,_tmpTicketSecurityFallback);
            _result.add(_item_1);
          }
          // Returns the rows read on this run. An empty list is emitted when none of the
          // identifiers are present.
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement keeps its bound identifiers for the
          // next re-run of the Flow.
          _cursor.close();
        }
      }

      // Gives the pooled statement back once the callable is collected as garbage, when the Flow
      // can no longer run the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because this DAO uses no type converters: each column maps directly to
   * String, Long, int or boolean.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
