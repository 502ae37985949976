/*
 * Maps TicketMetaEntity objects to and from rows of the ticket_meta SQLite table through the Room
 * library. Writes bind each entity field to a numbered SQL parameter, and reads walk a cursor to
 * rebuild one entity per row. The constructor prepares the insert and update adapters and four
 * reusable statements once, and the methods after it share them and the single RoomDatabase.
 * Methods that take a Continuation run once through CoroutinesRoom.execute and hand back a result.
 * Methods returning a Flow re-run their query whenever ticket_meta changes. Every write runs
 * inside a database transaction that commits only when no exception escapes.
 */
package de.rendavia.mticket.peer.ticket;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * The unchecked-warning suppression covers the whole class. Every field below is final and
 * assigned once in the constructor, so all adapters and shared statements are created per DAO
 * instance and then reused by every call made on that instance.
 */
@SuppressWarnings("unchecked")
public final class TicketMetaDao_Impl implements TicketMetaDao {
	/**
	 * The database that every query, statement and transaction in this class runs against. The
	 * adapters and shared statements are handed this same instance when they are built, so they
	 * only ever work with this database.
	 */
	private final RoomDatabase __db;

	/**
	 * Writes one entity with the INSERT OR REPLACE statement from its createQuery. Only insert
	 * uses it, and it supplies both the SQL text and the binding of all 26 columns from the
	 * entity's getters.
	 */
	private final EntityInsertionAdapter<TicketMetaEntity> __insertionAdapterOfTicketMetaEntity;

	/**
	 * Rewrites every column of an existing row, found by meta_id, from an entity's fields. Only
	 * update(List) uses it, and it reports how many rows actually changed.
	 */
	private final EntityDeletionOrUpdateAdapter<TicketMetaEntity> __updateAdapterOfTicketMetaEntity;

	/**
	 * Reusable statement that sets only the three status flags for all rows sharing one
	 * purchase_id. The four-argument update acquires it, binds it, runs it and releases it on each
	 * call.
	 */
	private final SharedSQLiteStatement __preparedStmtOfUpdate;

	/**
	 * Reusable statement like __preparedStmtOfUpdate but with next_actions as a fourth column to
	 * set. The update overload that takes nextActions is its only user.
	 */
	private final SharedSQLiteStatement __preparedStmtOfUpdate_1;

	/**
	 * Reusable statement that empties the table. deleteAll is its only user.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	/**
	 * Reusable statement that removes only rows whose anonymous column holds 0. deleteAllLoggedIn
	 * is its only user, and anonymous rows survive it.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteAllLoggedIn;

	/**
	 * Builds the adapters and statements over the given database. None of them runs any SQL here:
	 * each only supplies its query text through createQuery, which Room asks for when it needs to
	 * compile the statement.
	 */
	public TicketMetaDao_Impl(@NonNull final RoomDatabase __db) {
		this.__db = __db;
		// The insertion adapter's createQuery and bind must agree: the n-th column in the column
		// list receives the value bound at index n.
		this.__insertionAdapterOfTicketMetaEntity = new EntityInsertionAdapter<TicketMetaEntity>(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// Lists 26 columns and 26 placeholders. OR REPLACE means that when the new row
				// clashes with an existing row on the primary key or another unique constraint,
				// SQLite deletes the old row and writes the new one. Inserting an entity whose key
				// already exists therefore overwrites it instead of failing.
				return "INSERT OR REPLACE INTO `ticket_meta` (`meta_id`,`purchase_id`,`title`,`description`,`anonymous`,`customer_code`,`validity_begin`,`validity_end`,`display_validity_end`,`display_ticket_template_end`,`valid_date_time`,`purchase_timestamp`,`distribution_method`,`next_actions`,`price`,`vat`,`currency`,`device_identifier`,`activation`,`return_trip_validity_begin`,`return_trip_validity_end`,`has_template`,`loading`,`download_error`,`ticket_security_enabled`,`ticket_security_fallback`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			// Binds columns 1 to 26 in the same order as the column list above. Any column added
			// to the INSERT text needs a matching bind at the same index, or values would land in
			// the wrong columns.
			@Override
			public void bind(@NonNull final SupportSQLiteStatement statement,
					@Nullable final TicketMetaEntity value) {
				// String fields are tested for null before binding because Android's statement
				// bindString rejects a null value with an exception. A null field is stored as SQL
				// NULL instead, and reads later turn that back into null.
				if (value.getMetaId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getMetaId());
				}
				if (value.getPurchaseId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getPurchaseId());
				}
				if (value.getTitle() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getTitle());
				}
				if (value.getDescription() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getDescription());
				}
				final int _tmp;
				// SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
				// The read paths below treat any non-zero integer as true.
				_tmp = value.getAnonymous() ? 1 : 0;
				statement.bindLong(5, _tmp);
				if (value.getCustomerCode() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.getCustomerCode());
				}
				// Columns 7 to 10 and 12 are bound straight with bindLong and have no null branch,
				// unlike the Long return-trip fields at 20 and 21, so these timestamps are always
				// written as numbers.
				statement.bindLong(7, value.getValidityBegin());
				statement.bindLong(8, value.getValidityEnd());
				statement.bindLong(9, value.getDisplayValidityEnd());
				statement.bindLong(10, value.getDisplayTicketTemplateEnd());
				// valid_date_time is a text column, so this value is stored as whatever string the
				// entity holds, and reads hand the same text back unparsed.
				if (value.getValidDateTime() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, value.getValidDateTime());
				}
				statement.bindLong(12, value.getPurchaseTimestamp());
				if (value.getDistributionMethod() == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, value.getDistributionMethod());
				}
				if (value.getNextActions() == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, value.getNextActions());
				}
				if (value.getPrice() == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, value.getPrice());
				}
				if (value.getVat() == null) {
					statement.bindNull(16);
				} else {
					statement.bindString(16, value.getVat());
				}
				if (value.getCurrency() == null) {
					statement.bindNull(17);
				} else {
					statement.bindString(17, value.getCurrency());
				}
				if (value.getDeviceIdentifier() == null) {
					statement.bindNull(18);
				} else {
					statement.bindString(18, value.getDeviceIdentifier());
				}
				if (value.getActivation() == null) {
					statement.bindNull(19);
				} else {
					statement.bindString(19, value.getActivation());
				}
				// The return-trip bounds are the only numeric fields that can be null. A missing
				// bound is stored as NULL instead of 0, so reads can tell a ticket without a
				// return trip from one whose bound is zero.
				if (value.getReturnTripValidityBegin() == null) {
					statement.bindNull(20);
				} else {
					statement.bindLong(20, value.getReturnTripValidityBegin());
				}
				if (value.getReturnTripValidityEnd() == null) {
					statement.bindNull(21);
				} else {
					statement.bindLong(21, value.getReturnTripValidityEnd());
				}
				final int _tmp_1;
				// has_template, loading and download_error use the same 1/0 encoding as anonymous,
				// so a later flag-only update can change them without touching other columns.
				_tmp_1 = value.getHasTemplate() ? 1 : 0;
				statement.bindLong(22, _tmp_1);
				final int _tmp_2;
				_tmp_2 = value.getLoading() ? 1 : 0;
				statement.bindLong(23, _tmp_2);
				final int _tmp_3;
				_tmp_3 = value.getHasDownloadError() ? 1 : 0;
				statement.bindLong(24, _tmp_3);
				final int _tmp_4;
				_tmp_4 = value.getTicketSecurityEnabled() ? 1 : 0;
				statement.bindLong(25, _tmp_4);
				final int _tmp_5;
				_tmp_5 = value.getTicketSecurityFallback() ? 1 : 0;
				// Index 26 is the last placeholder of the INSERT, so the statement is fully bound
				// and no parameter is left at its default.
				statement.bindLong(26, _tmp_5);
			}
		};
		// The update adapter reuses the same column order as the insert adapter and adds one more
		// parameter for the row lookup.
		this.__updateAdapterOfTicketMetaEntity = new EntityDeletionOrUpdateAdapter<TicketMetaEntity>(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// Sets all 26 columns, meta_id included, on the row whose meta_id equals the 27th
				// parameter. OR ABORT means that if the new values break a constraint, SQLite
				// undoes this statement and reports an error instead of replacing other rows. An
				// entity whose meta_id matches no row changes nothing and counts as zero.
				return "UPDATE OR ABORT `ticket_meta` SET `meta_id` = ?,`purchase_id` = ?,`title` = ?,`description` = ?,`anonymous` = ?,`customer_code` = ?,`validity_begin` = ?,`validity_end` = ?,`display_validity_end` = ?,`display_ticket_template_end` = ?,`valid_date_time` = ?,`purchase_timestamp` = ?,`distribution_method` = ?,`next_actions` = ?,`price` = ?,`vat` = ?,`currency` = ?,`device_identifier` = ?,`activation` = ?,`return_trip_validity_begin` = ?,`return_trip_validity_end` = ?,`has_template` = ?,`loading` = ?,`download_error` = ?,`ticket_security_enabled` = ?,`ticket_security_fallback` = ? WHERE `meta_id` = ?";
			}

			// Parameters 1 to 26 mirror the insertion adapter's binds exactly. Parameter 27 is
			// bound last from the same metaId and feeds only the WHERE clause.
			@Override
			public void bind(@NonNull final SupportSQLiteStatement statement,
					@Nullable final TicketMetaEntity value) {
				if (value.getMetaId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getMetaId());
				}
				if (value.getPurchaseId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getPurchaseId());
				}
				if (value.getTitle() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getTitle());
				}
				if (value.getDescription() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getDescription());
				}
				final int _tmp;
				_tmp = value.getAnonymous() ? 1 : 0;
				statement.bindLong(5, _tmp);
				if (value.getCustomerCode() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.getCustomerCode());
				}
				// The validity and purchase timestamps are overwritten as plain numbers on every
				// update, so an entity carrying stale times writes those stale times back.
				statement.bindLong(7, value.getValidityBegin());
				statement.bindLong(8, value.getValidityEnd());
				statement.bindLong(9, value.getDisplayValidityEnd());
				statement.bindLong(10, value.getDisplayTicketTemplateEnd());
				if (value.getValidDateTime() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, value.getValidDateTime());
				}
				statement.bindLong(12, value.getPurchaseTimestamp());
				if (value.getDistributionMethod() == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, value.getDistributionMethod());
				}
				if (value.getNextActions() == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, value.getNextActions());
				}
				if (value.getPrice() == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, value.getPrice());
				}
				if (value.getVat() == null) {
					statement.bindNull(16);
				} else {
					statement.bindString(16, value.getVat());
				}
				if (value.getCurrency() == null) {
					statement.bindNull(17);
				} else {
					statement.bindString(17, value.getCurrency());
				}
				if (value.getDeviceIdentifier() == null) {
					statement.bindNull(18);
				} else {
					statement.bindString(18, value.getDeviceIdentifier());
				}
				if (value.getActivation() == null) {
					statement.bindNull(19);
				} else {
					statement.bindString(19, value.getActivation());
				}
				// A null return-trip bound clears the stored value to NULL on update, just as on
				// insert.
				if (value.getReturnTripValidityBegin() == null) {
					statement.bindNull(20);
				} else {
					statement.bindLong(20, value.getReturnTripValidityBegin());
				}
				if (value.getReturnTripValidityEnd() == null) {
					statement.bindNull(21);
				} else {
					statement.bindLong(21, value.getReturnTripValidityEnd());
				}
				final int _tmp_1;
				_tmp_1 = value.getHasTemplate() ? 1 : 0;
				statement.bindLong(22, _tmp_1);
				final int _tmp_2;
				_tmp_2 = value.getLoading() ? 1 : 0;
				statement.bindLong(23, _tmp_2);
				final int _tmp_3;
				_tmp_3 = value.getHasDownloadError() ? 1 : 0;
				statement.bindLong(24, _tmp_3);
				final int _tmp_4;
				_tmp_4 = value.getTicketSecurityEnabled() ? 1 : 0;
				statement.bindLong(25, _tmp_4);
				final int _tmp_5;
				_tmp_5 = value.getTicketSecurityFallback() ? 1 : 0;
				statement.bindLong(26, _tmp_5);
				// The WHERE key is the entity's own metaId, so the row is found and its meta_id is
				// set to the same value it already has. A null metaId binds NULL, and meta_id =
				// NULL is not true for any row, so such an entity updates nothing.
				if (value.getMetaId() == null) {
					statement.bindNull(27);
				} else {
					statement.bindString(27, value.getMetaId());
				}
			}
		};
		// The flag-only update has no primary-key filter: every row with the matching purchase_id
		// is changed at once.
		this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// Four parameters in this order: has_template, loading, download_error, then
				// purchase_id for the WHERE clause. next_actions and all other columns keep their
				// stored values. With two rows sharing purchase_id P1, both get the same three
				// flags.
				final String _query = "UPDATE ticket_meta SET has_template = ?, loading = ?, download_error = ? WHERE purchase_id = ?";
				return _query;
			}
		};
		// Same filter as the statement above, with next_actions written as well.
		this.__preparedStmtOfUpdate_1 = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// Five parameters: the three flags, then next_actions, then purchase_id. Binding
				// must follow this order, which is why the matching update binds nextActions at 4
				// and purchaseId at 5.
				final String _query = "UPDATE ticket_meta SET has_template = ?, loading = ?, download_error = ?, next_actions = ? WHERE purchase_id = ?";
				return _query;
			}
		};
		// The full-table delete takes no parameters, so the shared statement needs no binding
		// before it runs.
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// No WHERE clause, so every row goes, anonymous or not. Flows watching ticket_meta
				// then re-run and emit empty lists.
				final String _query = "DELETE FROM ticket_meta";
				return _query;
			}
		};
		// Deletes only the rows that belong to a signed-in account, going by the anonymous flag.
		this.__preparedStmtOfDeleteAllLoggedIn = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// anonymous = 0 matches rows stored with false and keeps rows stored with 1.
				// SQLite matches table names without regard to case, so TICKET_META names the same
				// table as ticket_meta elsewhere in this class.
				final String _query = "DELETE FROM TICKET_META WHERE anonymous = 0";
				return _query;
			}
		};
	}

	/**
	 * Saves one entity, replacing any row with the same key. The Continuation parameter is how a
	 * Kotlin suspend function looks from Java: the returned Object is either Unit or the
	 * coroutine-suspended marker, and the caller resumes once the write finishes.
	 */
	@Override
	public Object insert(final TicketMetaEntity metaEntity, final Continuation<? super Unit> continuation) {
		// The true flag asks Room to run the callable as a transaction on its transaction
		// dispatcher, off the caller's thread.
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			@NonNull
			public Unit call() throws Exception {
				// The explicit transaction makes the insert all-or-nothing: if the adapter throws,
				// setTransactionSuccessful is skipped and endTransaction rolls back.
				__db.beginTransaction();
				try {
					// The adapter acquires its compiled INSERT, binds all 26 columns from
					// metaEntity and executes it. A null entity would be dereferenced inside bind.
					__insertionAdapterOfTicketMetaEntity.insert(metaEntity);
					// Marks the work for commit. It must come after the insert and before
					// endTransaction, otherwise the insert is rolled back.
					__db.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					// Runs whether or not the insert threw, so the transaction is never left open.
					// It commits if marked successful and rolls back otherwise.
					__db.endTransaction();
				}
			}
		}, continuation);
	}

	/**
	 * Updates every entity in the list by meta_id and returns the total number of rows changed.
	 * All updates share one transaction, so an exception from any of them rolls back the ones
	 * before it too. An empty list changes nothing and yields 0.
	 */
	@Override
	public Object update(final List<TicketMetaEntity> metaEntities,
			final Continuation<? super Integer> continuation) {
		return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
			@Override
			@NonNull
			public Integer call() throws Exception {
				// Opens the transaction that groups all the per-entity updates together.
				__db.beginTransaction();
				try {
					// handleMultiple runs the UPDATE once per entity and adds up the affected-row
					// counts. With three entities of which only two meta_ids exist in the table,
					// the result is 2. Entities whose meta_id is missing are skipped without
					// error.
					final int _total = __updateAdapterOfTicketMetaEntity.handleMultiple(metaEntities);
					__db.setTransactionSuccessful();
					return _total;
				} finally {
					// Commits when setTransactionSuccessful ran, otherwise rolls back every update
					// made in this call.
					__db.endTransaction();
				}
			}
		}, continuation);
	}

	/**
	 * Sets the three status flags on all rows with this purchase_id and leaves next_actions alone.
	 * The SQL's affected-row count is not returned: the caller only learns that the statement ran,
	 * not whether any row matched.
	 */
	@Override
	public Object update(final String purchaseId, final boolean hasTemplate,
			final boolean isLoading, final boolean downloadError,
			final Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			@NonNull
			public Unit call() throws Exception {
				// acquire hands out the single compiled statement this shared object keeps. The
				// release in the outer finally hands it back so the next call can reuse it.
				final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
				int _argIndex = 1;
				final int _tmp;
				// true becomes 1 and false becomes 0, matching the encoding the entity adapters
				// write, so flag-only and full-entity writes can be read the same way.
				_tmp = hasTemplate ? 1 : 0;
				_stmt.bindLong(_argIndex, _tmp);
				_argIndex = 2;
				final int _tmp_1;
				_tmp_1 = isLoading ? 1 : 0;
				_stmt.bindLong(_argIndex, _tmp_1);
				_argIndex = 3;
				final int _tmp_2;
				_tmp_2 = downloadError ? 1 : 0;
				_stmt.bindLong(_argIndex, _tmp_2);
				_argIndex = 4;
				// A null purchaseId binds NULL. purchase_id = NULL is not true for any row in SQL,
				// so the call then changes no row instead of failing.
				if (purchaseId == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindString(_argIndex, purchaseId);
				}
				// Binding happens before the transaction begins, and the statement is released in
				// the outer finally, so it is returned even when the transaction throws.
				try {
					__db.beginTransaction();
					try {
						// Runs the UPDATE. The returned row count is dropped, which is why this
						// method returns Unit.
						_stmt.executeUpdateDelete();
						__db.setTransactionSuccessful();
						return Unit.INSTANCE;
					} finally {
						__db.endTransaction();
					}
				} finally {
					// Returns the statement to the shared holder. Without this, later calls could
					// not reuse the compiled statement.
					__preparedStmtOfUpdate.release(_stmt);
				}
			}
		}, continuation);
	}

	/**
	 * Like the three-flag update, but also writes next_actions for every row with this
	 * purchase_id. With hasTemplate true, isLoading false, downloadError false, nextActions X and
	 * purchaseId P1, the statement runs as SET 1, 0, 0, X WHERE purchase_id is P1.
	 */
	@Override
	public Object update(final String purchaseId, final boolean hasTemplate,
			final boolean isLoading, final boolean downloadError, final String nextActions,
			final Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			@NonNull
			public Unit call() throws Exception {
				// Uses the five-parameter statement, not the one acquired by the other update.
				final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_1.acquire();
				int _argIndex = 1;
				final int _tmp;
				_tmp = hasTemplate ? 1 : 0;
				_stmt.bindLong(_argIndex, _tmp);
				_argIndex = 2;
				final int _tmp_1;
				_tmp_1 = isLoading ? 1 : 0;
				_stmt.bindLong(_argIndex, _tmp_1);
				_argIndex = 3;
				final int _tmp_2;
				_tmp_2 = downloadError ? 1 : 0;
				_stmt.bindLong(_argIndex, _tmp_2);
				_argIndex = 4;
				// A null nextActions is stored as NULL, clearing any earlier value, unlike the
				// three-flag update, which leaves that column as it was.
				if (nextActions == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindString(_argIndex, nextActions);
				}
				// purchaseId moves to index 5 because the WHERE placeholder is the last of the
				// five in this statement's SQL.
				_argIndex = 5;
				if (purchaseId == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindString(_argIndex, purchaseId);
				}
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
					// Releases this method's own shared statement, which is a different object
					// from the one the three-flag update uses.
					__preparedStmtOfUpdate_1.release(_stmt);
				}
			}
		}, continuation);
	}

	/**
	 * Removes every row in the table within one transaction. Any Flow collector over ticket_meta
	 * re-queries afterwards and sees empty results.
	 */
	@Override
	public Object deleteAll(final Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			@NonNull
			public Unit call() throws Exception {
				// No binding step follows because the DELETE has no parameters.
				final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
				try {
					__db.beginTransaction();
					try {
						// The deleted-row count from executeUpdateDelete is dropped, so callers
						// cannot tell how many rows went.
						_stmt.executeUpdateDelete();
						__db.setTransactionSuccessful();
						return Unit.INSTANCE;
					} finally {
						__db.endTransaction();
					}
				} finally {
					// Released in the outer finally, so a failed delete still frees the statement
					// for reuse.
					__preparedStmtOfDeleteAll.release(_stmt);
				}
			}
		}, continuation);
	}

	/**
	 * Removes only rows stored with anonymous = 0, inside a transaction, and keeps anonymous ones.
	 * The same acquire, transact, release pattern as deleteAll applies.
	 */
	@Override
	public Object deleteAllLoggedIn(final Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			@NonNull
			public Unit call() throws Exception {
				final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLoggedIn.acquire();
				try {
					__db.beginTransaction();
					try {
						// If this throws, the transaction rolls back and no rows are removed.
						_stmt.executeUpdateDelete();
						__db.setTransactionSuccessful();
						return Unit.INSTANCE;
					} finally {
						__db.endTransaction();
					}
				} finally {
					// Hands the statement back to its holder whatever the outcome.
					__preparedStmtOfDeleteAllLoggedIn.release(_stmt);
				}
			}
		}, continuation);
	}

	/**
	 * Deletes the rows whose purchase_id is in the given list and returns how many went. Because
	 * the number of placeholders depends on the list size, the SQL is built and compiled on each
	 * call instead of being shared.
	 */
	@Override
	public Object deleteByPurchaseId(final List<String> purchaseIds,
			final Continuation<? super Integer> continuation) {
		return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
			@Override
			@NonNull
			public Integer call() throws Exception {
				// The whole SQL is built inside the callable, on Room's transaction dispatcher,
				// not on the caller's thread.
				final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
				_stringBuilder.append("DELETE FROM ticket_meta WHERE purchase_id IN (");
				final int _inputSize = purchaseIds.size();
				// Appends one comma-separated placeholder per id: three ids give IN (?,?,?). An
				// empty list appends none, giving an empty IN list, which SQLite treats as
				// matching nothing, so the call returns 0.
				StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
				_stringBuilder.append(")");
				final String _sql = _stringBuilder.toString();
				// Compiled fresh from this call's SQL, since a statement prepared for one list
				// size cannot take a different number of arguments.
				final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
				int _argIndex = 1;
				// Binds the ids in list order at 1, 2, 3 and so on, matching the placeholders. A
				// null element binds NULL, which does not match any row through IN. Duplicate ids
				// are harmless because a row is deleted at most once.
				for (String _item : purchaseIds) {
					if (_item == null) {
						_stmt.bindNull(_argIndex);
					} else {
						_stmt.bindString(_argIndex, _item);
					}
					_argIndex++;
				}
				// The delete runs only after every id is bound. The transaction makes the
				// multi-row delete all-or-nothing.
				__db.beginTransaction();
				try {
					// executeUpdateDelete gives the number of rows removed, which becomes the
					// suspend function's result. Unmatched ids do not add to it.
					final Integer _result = _stmt.executeUpdateDelete();
					__db.setTransactionSuccessful();
					return _result;
				} finally {
					__db.endTransaction();
				}
			}
		}, continuation);
	}

	/**
	 * Reads every row once and returns them as a list, with no WHERE and no ORDER BY, so SQLite
	 * picks the row order. The query is prepared before execute, and the callable reads it on a
	 * background thread.
	 */
	@Override
	public Object getAll(final Continuation<? super List<TicketMetaEntity>> continuation) {
		final String _sql = "SELECT * FROM ticket_meta";
		// RoomSQLiteQuery.acquire borrows a query object from Room's pool with room for 0
		// arguments. It must be released exactly once, which happens in the finally after the
		// single read.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// The signal is passed to CoroutinesRoom.execute, which cancels it together with the
		// calling coroutine.
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		// false because a plain read needs no transaction. The method returns the list once
		// instead of a Flow.
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TicketMetaEntity>>() {
			@Override
			@NonNull
			public List<TicketMetaEntity> call() throws Exception {
				// Runs the query. With false for maybeCopy, the cursor is read directly rather
				// than copied into memory first.
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					// Column positions are looked up by name once, before the loop, so each row
					// reads by index. A missing column makes getColumnIndexOrThrow throw before
					// any row is read, so a query result that does not match the entity fails
					// loudly.
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					// The list is sized to the cursor's row count up front, so adding rows does
					// not need to grow it.
					final List<TicketMetaEntity> _result = new ArrayList<TicketMetaEntity>(_cursor.getCount());
					// moveToNext starts before the first row, so an empty table skips the loop and
					// returns an empty list, not null.
					while (_cursor.moveToNext()) {
						final TicketMetaEntity _item;
						final String _tmpMetaId;
						// isNull is checked before getString so a NULL column becomes a Java null,
						// matching what the write paths store for null fields.
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						final boolean _tmpAnonymous;
						final int _tmp;
						// Reads the stored integer and treats any non-zero value as true. A stored
						// 1 gives true, and 2 would also give true.
						_tmp = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						// The timestamps read with getLong have no isNull branch, matching the
						// writes, which always store them as numbers.
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						// The return-trip bounds go into boxed Long values so a NULL column
						// becomes null instead of 0.
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_1 != 0;
						final boolean _tmpLoading;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_2 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_3 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_4 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_5 != 0;
						// Arguments follow the entity's constructor order, which here matches the
						// column order of the adapters. Swapping two of the same type would
						// compile and silently mix values.
						_item = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
						_result.add(_item);
					}
					// One entity per row, in the cursor's order.
					return _result;
				} finally {
					// The cursor is closed first, then the pooled query is returned. Both happen
					// in finally so an exception while mapping still frees them, and the query
					// object is not used again after release.
					_cursor.close();
					_statement.release();
				}
			}
		}, continuation);
	}

	/**
	 * Same mapping as getAll, but with rows sorted by purchase time, newest first. With purchase
	 * timestamps 300, 100 and 200, the list comes back as 300, 200, 100.
	 */
	@Override
	public Object getAllSortedByPurchaseTime(final Continuation<? super List<TicketMetaEntity>> continuation) {
		// DESC puts the largest purchase_timestamp first. Rows with equal timestamps come back in
		// an order SQLite chooses.
		final String _sql = "SELECT * FROM ticket_meta ORDER BY purchase_timestamp DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		// One-shot read without a transaction, like getAll.
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TicketMetaEntity>>() {
			@Override
			@NonNull
			public List<TicketMetaEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					// Sized from the cursor's count so the sorted rows fill the list without
					// resizing.
					final List<TicketMetaEntity> _result = new ArrayList<TicketMetaEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TicketMetaEntity _item;
						final String _tmpMetaId;
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						// The anonymous flag is decoded from its 1/0 integer the same way on every
						// read path in this class.
						final boolean _tmpAnonymous;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_1 != 0;
						final boolean _tmpLoading;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_2 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_3 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_4 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_5 != 0;
						// Rows are appended in cursor order, so the list keeps the DESC sort from
						// the SQL.
						_item = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
						_result.add(_item);
					}
					return _result;
				} finally {
					// The cursor is closed and the pooled query released after this single read.
					_cursor.close();
					_statement.release();
				}
			}
		}, continuation);
	}

	/**
	 * Returns a Flow that lists the anonymous tickets and emits a fresh list each time ticket_meta
	 * changes. The table name passed to createFlow is what Room watches, so any change to the
	 * table triggers a re-query, even one to a non-anonymous row.
	 */
	@Override
	public Flow<List<TicketMetaEntity>> getAnonymousTickets() {
		final String _sql = "SELECT * FROM ticket_meta WHERE anonymous = 1";
		// The query object is acquired once, outside the callable, because the Flow re-runs the
		// same query on every table change. It therefore cannot be released after a single read
		// the way the one-shot methods do it.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// false means the re-queries run without a transaction. The callable runs once when
		// collection starts and again after each invalidation of ticket_meta.
		return CoroutinesRoom.createFlow(__db, false, new String[] {"ticket_meta"}, new Callable<List<TicketMetaEntity>>() {
			@Override
			@NonNull
			public List<TicketMetaEntity> call() throws Exception {
				// Each re-run opens a new cursor over the same pooled query object.
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					// Each run builds a new list, so a list already emitted is not changed by
					// later runs.
					final List<TicketMetaEntity> _result = new ArrayList<TicketMetaEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TicketMetaEntity _item;
						final String _tmpMetaId;
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						// Every row here was matched with anonymous = 1, so this value reads as
						// true for every row returned.
						final boolean _tmpAnonymous;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_1 != 0;
						final boolean _tmpLoading;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_2 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_3 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_4 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_5 != 0;
						_item = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
						_result.add(_item);
					}
					return _result;
				} finally {
					// Only the cursor is closed per run. The query object stays alive for the next
					// re-query.
					_cursor.close();
				}
			}

			// The pooled query is released in finalize, which runs when the garbage collector
			// collects this callable, that is, after nothing references the Flow any more.
			// Releasing it sooner would let the pool hand it to another query while this Flow
			// could still re-run it.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	/**
	 * Returns a Flow of tickets whose effective end is at or before the given timestamp, emitting
	 * again whenever ticket_meta changes. The timestamp is bound once when the Flow is built, so
	 * tickets that pass their end later are only listed by a new call with a newer time.
	 */
	@Override
	public Flow<List<TicketMetaEntity>> getExpiredTickets(final long timestamp) {
		// The effective end is display_validity_end when that is positive, and validity_end
		// otherwise. With display_validity_end 0, validity_end 1000 and timestamp 1000, the end is
		// 1000, and 1000 <= 1000 makes the ticket expired. With display_validity_end 1500, the end
		// is 1500 and the ticket is not expired.
		final String _sql = "SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END <= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// The only parameter is the comparison time, bound before the Flow exists and reused
		// unchanged on every re-query.
		_statement.bindLong(_argIndex, timestamp);
		// Watches ticket_meta only, so changes to other tables do not cause a re-query.
		return CoroutinesRoom.createFlow(__db, false, new String[] {"ticket_meta"}, new Callable<List<TicketMetaEntity>>() {
			@Override
			@NonNull
			public List<TicketMetaEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					// A fresh list per emission, sized to the rows that met the effective-end test
					// this time.
					final List<TicketMetaEntity> _result = new ArrayList<TicketMetaEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TicketMetaEntity _item;
						final String _tmpMetaId;
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						final boolean _tmpAnonymous;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_1 != 0;
						final boolean _tmpLoading;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_2 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_3 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_4 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_5 != 0;
						_item = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
						_result.add(_item);
					}
					return _result;
				} finally {
					// Closes this run's cursor and keeps the bound query for the next
					// invalidation.
					_cursor.close();
				}
			}

			// Returns the bound query to the pool once this callable is collected, following the
			// same rule as getAnonymousTickets.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	/**
	 * Same expiry rule as the single-argument version, narrowed to rows whose anonymous flag
	 * equals the argument. Passing false lists expired account tickets only, and true lists
	 * expired anonymous ones.
	 */
	@Override
	public Flow<List<TicketMetaEntity>> getExpiredTickets(final long timestamp,
			final boolean anonymous) {
		// Two parameters: the comparison time first, then the anonymous flag. The AND means a row
		// needs both the past effective end and the matching flag.
		final String _sql = "SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END <= ? AND anonymous = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, timestamp);
		_argIndex = 2;
		final int _tmp;
		// The flag is bound as 1 or 0 to match how the adapters store anonymous. Binding any other
		// number would match no stored row.
		_tmp = anonymous ? 1 : 0;
		_statement.bindLong(_argIndex, _tmp);
		return CoroutinesRoom.createFlow(__db, false, new String[] {"ticket_meta"}, new Callable<List<TicketMetaEntity>>() {
			@Override
			@NonNull
			public List<TicketMetaEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					final List<TicketMetaEntity> _result = new ArrayList<TicketMetaEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TicketMetaEntity _item;
						final String _tmpMetaId;
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						final boolean _tmpAnonymous;
						// The integer local is numbered one higher here than in the other read
						// paths because the lower number already holds the bound flag in the
						// enclosing method.
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp_1 != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_2 != 0;
						final boolean _tmpLoading;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_3 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_4 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_5 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_6;
						_tmp_6 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_6 != 0;
						_item = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
						_result.add(_item);
					}
					return _result;
				} finally {
					// The cursor goes away after each emission. The bound timestamp and flag stay
					// in the query for later re-runs.
					_cursor.close();
				}
			}

			// Frees the two-argument query only when the callable is collected, since every
			// re-query reuses it.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	/**
	 * Returns a Flow of tickets whose effective end lies after the timestamp, updated on every
	 * change to ticket_meta. It mirrors getExpiredTickets with > in place of <=, so at the same
	 * timestamp a ticket ending exactly then shows up as expired and not here.
	 */
	@Override
	public Flow<List<TicketMetaEntity>> getUnexpiredTickets(final long timestamp) {
		// Uses the same CASE as the expiry query. With display_validity_end 0, validity_end 2000
		// and timestamp 1000, the effective end 2000 > 1000 keeps the ticket. With
		// display_validity_end 900, the positive display value 900 decides and the ticket is left
		// out, even though validity_end is 2000.
		final String _sql = "SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// The reference time is fixed at Flow creation, so a ticket stays in later emissions after
		// its end passes, until the caller builds a new Flow.
		_statement.bindLong(_argIndex, timestamp);
		// Re-queries on each change to ticket_meta, using the same bound time.
		return CoroutinesRoom.createFlow(__db, false, new String[] {"ticket_meta"}, new Callable<List<TicketMetaEntity>>() {
			@Override
			@NonNull
			public List<TicketMetaEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					final List<TicketMetaEntity> _result = new ArrayList<TicketMetaEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TicketMetaEntity _item;
						final String _tmpMetaId;
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						final boolean _tmpAnonymous;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_1 != 0;
						final boolean _tmpLoading;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_2 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_3 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_4 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_5 != 0;
						_item = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			// Releases the pooled query once the Flow's callable is garbage collected.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	/**
	 * Unexpired tickets, as in the single-argument version, narrowed to rows whose anonymous flag
	 * equals the argument, as a Flow that updates with the table.
	 */
	@Override
	public Flow<List<TicketMetaEntity>> getUnexpiredTickets(final long timestamp,
			final boolean anonymous) {
		// Placeholder 1 is the time and placeholder 2 is the anonymous value. Both conditions must
		// hold for a row to be listed.
		final String _sql = "SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > ? AND anonymous = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, timestamp);
		_argIndex = 2;
		final int _tmp;
		// Encoded as 1 or 0, the same encoding the adapters use when writing anonymous.
		_tmp = anonymous ? 1 : 0;
		_statement.bindLong(_argIndex, _tmp);
		return CoroutinesRoom.createFlow(__db, false, new String[] {"ticket_meta"}, new Callable<List<TicketMetaEntity>>() {
			@Override
			@NonNull
			public List<TicketMetaEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					final List<TicketMetaEntity> _result = new ArrayList<TicketMetaEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TicketMetaEntity _item;
						final String _tmpMetaId;
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						final boolean _tmpAnonymous;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp_1 != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_2 != 0;
						final boolean _tmpLoading;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_3 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_4 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_5 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_6;
						_tmp_6 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_6 != 0;
						_item = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			// The two-parameter query lives as long as this callable and is freed in finalize.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	/**
	 * One-shot read of tickets that have not ended by checkedTime and whose validity_begin is at
	 * or before earlyBuyHourLimit. Unlike the Flow overloads, it returns a single list and does
	 * not watch for later changes.
	 */
	@Override
	public Object getUnexpiredTickets(final long checkedTime, final long earlyBuyHourLimit,
			final Continuation<? super List<TicketMetaEntity>> continuation) {
		// Both conditions must hold. With checkedTime 1000 and earlyBuyHourLimit 1100, a ticket
		// beginning at 1050 with effective end 2000 is included, one beginning at 1200 is left
		// out, and one whose effective end is 1000 is left out because 1000 > 1000 fails.
		final String _sql = "SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > ? AND validity_begin <= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, checkedTime);
		_argIndex = 2;
		// The second parameter only bounds validity_begin. It plays no part in the effective-end
		// test.
		_statement.bindLong(_argIndex, earlyBuyHourLimit);
		// Handed to execute so the read is cancelled along with the calling coroutine, as in the
		// other one-shot reads.
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		// Runs once without a transaction and resumes the caller with the mapped list.
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TicketMetaEntity>>() {
			@Override
			@NonNull
			public List<TicketMetaEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					final List<TicketMetaEntity> _result = new ArrayList<TicketMetaEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TicketMetaEntity _item;
						final String _tmpMetaId;
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						final boolean _tmpAnonymous;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_1 != 0;
						final boolean _tmpLoading;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_2 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_3 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_4 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_5 != 0;
						_item = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
						_result.add(_item);
					}
					return _result;
				} finally {
					// A one-shot read, so the pooled query is released right after the cursor
					// closes, unlike in the Flow variants.
					_cursor.close();
					_statement.release();
				}
			}
		}, continuation);
	}

	/**
	 * Returns a Flow of at most period tickets that have not ended and have not begun yet at the
	 * timestamp, oldest purchase first. The list is re-queried on each change to ticket_meta with
	 * the same bound timestamp.
	 */
	@Override
	public Flow<List<TicketMetaEntity>> getFutureTickets(final long timestamp,
			final int period) {
		// A row needs an effective end after the timestamp and a validity_begin strictly after it.
		// With timestamp 1000, a ticket beginning at 1200 and ending at 2000 is included, one
		// beginning at 1000 is not, and ORDER BY with no direction sorts purchase_timestamp
		// ascending before LIMIT cuts the list.
		final String _sql = "SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > ? AND validity_begin > ? ORDER BY purchase_timestamp LIMIT ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, timestamp);
		_argIndex = 2;
		// The same timestamp is bound twice, because the SQL uses it both for the end test and for
		// the begin test.
		_statement.bindLong(_argIndex, timestamp);
		_argIndex = 3;
		// period becomes the LIMIT: 3 returns at most three rows and 0 returns none. SQLite reads
		// a negative LIMIT as no upper bound, so -1 returns every matching row.
		_statement.bindLong(_argIndex, period);
		return CoroutinesRoom.createFlow(__db, false, new String[] {"ticket_meta"}, new Callable<List<TicketMetaEntity>>() {
			@Override
			@NonNull
			public List<TicketMetaEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					// Sized from the cursor count, which is at most the LIMIT.
					final List<TicketMetaEntity> _result = new ArrayList<TicketMetaEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TicketMetaEntity _item;
						final String _tmpMetaId;
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						final boolean _tmpAnonymous;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_1 != 0;
						final boolean _tmpLoading;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_2 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_3 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_4 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_5 != 0;
						_item = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			// Frees the three-argument query once the Flow's callable is collected.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	/**
	 * Returns a Flow of at most period tickets already begun and not yet ended at the timestamp,
	 * newest purchase first. It is re-emitted on each change to ticket_meta.
	 */
	@Override
	public Flow<List<TicketMetaEntity>> getValidTickets(final long timestamp, final int period) {
		// validity_begin <= ? keeps tickets that start at or before the timestamp, the complement
		// of the future-ticket query's > test, so at the same timestamp a ticket is listed by only
		// one of the two. DESC means that when more rows match than the LIMIT allows, the most
		// recently purchased are kept.
		final String _sql = "SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > ? AND validity_begin <= ? ORDER BY purchase_timestamp DESC LIMIT ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, timestamp);
		_argIndex = 2;
		// The timestamp fills both the end test and the begin test, as in getFutureTickets.
		_statement.bindLong(_argIndex, timestamp);
		_argIndex = 3;
		// The limit works as in getFutureTickets: 0 yields an empty list and a negative value lets
		// every matching row through.
		_statement.bindLong(_argIndex, period);
		return CoroutinesRoom.createFlow(__db, false, new String[] {"ticket_meta"}, new Callable<List<TicketMetaEntity>>() {
			@Override
			@NonNull
			public List<TicketMetaEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					final List<TicketMetaEntity> _result = new ArrayList<TicketMetaEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TicketMetaEntity _item;
						final String _tmpMetaId;
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						final boolean _tmpAnonymous;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_1 != 0;
						final boolean _tmpLoading;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_2 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_3 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_4 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_5 != 0;
						_item = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			// The bound query is returned to the pool only when this callable is finalized.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	/**
	 * Returns a Flow of the single row for this purchase_id, or null when none exists, re-emitted
	 * on each change to ticket_meta. If several rows share the purchase_id, LIMIT 1 keeps one, and
	 * which one is left to SQLite.
	 */
	@Override
	public Flow<TicketMetaEntity> getTicketByPurchaseIdAsFlow(final String purchaseId) {
		// LIMIT 1 stops after the first match, so the mapping below handles one row at most.
		final String _sql = "SELECT * FROM ticket_meta WHERE purchase_id = ? LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null purchaseId binds NULL, and purchase_id = NULL is not true for any row, so that
		// Flow keeps emitting null.
		if (purchaseId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, purchaseId);
		}
		// The callable's result is a single entity, so a deleted row shows up to collectors as a
		// null emission.
		return CoroutinesRoom.createFlow(__db, false, new String[] {"ticket_meta"}, new Callable<TicketMetaEntity>() {
			@Override
			@Nullable
			public TicketMetaEntity call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					final TicketMetaEntity _result;
					// moveToFirst returns false on an empty result, which leads to the null branch
					// instead of reading columns from no row.
					if (_cursor.moveToFirst()) {
						final String _tmpMetaId;
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						final boolean _tmpAnonymous;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_1 != 0;
						final boolean _tmpLoading;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_2 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_3 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_4 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_5 != 0;
						_result = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
					} else {
						// A missing purchase_id gives null, not an exception.
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			// Releases the one-argument query when the Flow's callable is garbage collected.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	/**
	 * One-shot lookup of the row for this purchase_id, resuming the caller with the entity or with
	 * null when no row matches. Unlike the Flow version, it does not observe later changes.
	 */
	@Override
	public Object getTicketByPurchaseId(final String purchaseId,
			final Continuation<? super TicketMetaEntity> continuation) {
		final String _sql = "SELECT * FROM ticket_meta WHERE purchase_id = ? LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// As in the Flow version, a null id binds NULL and can only lead to a null result.
		if (purchaseId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, purchaseId);
		}
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		// Runs once with a cancellation signal and no transaction.
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TicketMetaEntity>() {
			@Override
			@Nullable
			public TicketMetaEntity call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					final TicketMetaEntity _result;
					// The single-row read moves to the first result and maps at most that one row.
					if (_cursor.moveToFirst()) {
						final String _tmpMetaId;
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						final boolean _tmpAnonymous;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_1 != 0;
						final boolean _tmpLoading;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_2 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_3 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_4 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_5 != 0;
						_result = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
					} else {
						// An empty result resumes the caller with null.
						_result = null;
					}
					return _result;
				} finally {
					// Closes the cursor and releases the query after the single read, so the query
					// object is not reused by this method.
					_cursor.close();
					_statement.release();
				}
			}
		}, continuation);
	}

	/**
	 * One-shot read of all rows whose purchase_id is in the given list. The SQL and its bindings
	 * are built on the calling thread before execute, because the placeholder count depends on the
	 * list size. Rows come back in the order SQLite picks, not in list order.
	 */
	@Override
	public Object getTicketsByPurchaseIds(final List<String> purchaseIds,
			final Continuation<? super List<TicketMetaEntity>> continuation) {
		// Same IN-list building as deleteByPurchaseId. Two ids give IN (?,?), and an empty list
		// gives an empty IN list that matches nothing, so the result is an empty list.
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT * FROM ticket_meta WHERE purchase_id IN (");
		final int _inputSize = purchaseIds.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		// The argument count equals the list size because the IN list is the query's only
		// parameter source. acquire needs it to size the pooled query's argument slots.
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// Binds each id at the next index from 1. A duplicate id is harmless, since SQL IN returns
		// each matching row once however often its id appears.
		for (String _item : purchaseIds) {
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			_argIndex++;
		}
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		// Runs the prebuilt query once, off the caller's thread, and resumes with the list.
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TicketMetaEntity>>() {
			@Override
			@NonNull
			public List<TicketMetaEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
					final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
					final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
					final int _cursorIndexOfValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_begin");
					final int _cursorIndexOfValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end");
					final int _cursorIndexOfDisplayValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_validity_end");
					final int _cursorIndexOfDisplayTicketTemplateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ticket_template_end");
					final int _cursorIndexOfValidDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_date_time");
					final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_timestamp");
					final int _cursorIndexOfDistributionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "distribution_method");
					final int _cursorIndexOfNextActions = CursorUtil.getColumnIndexOrThrow(_cursor, "next_actions");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
					final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
					final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
					final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
					final int _cursorIndexOfReturnTripValidityBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_begin");
					final int _cursorIndexOfReturnTripValidityEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "return_trip_validity_end");
					final int _cursorIndexOfHasTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_template");
					final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
					final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "download_error");
					final int _cursorIndexOfTicketSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_enabled");
					final int _cursorIndexOfTicketSecurityFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_security_fallback");
					// Pre-sized to the number of matching rows.
					final List<TicketMetaEntity> _result = new ArrayList<TicketMetaEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						// Named with a suffix because the binding loop above already uses the name
						// for each id.
						final TicketMetaEntity _item_1;
						final String _tmpMetaId;
						if (_cursor.isNull(_cursorIndexOfMetaId)) {
							_tmpMetaId = null;
						} else {
							_tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
						}
						final String _tmpPurchaseId;
						if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
							_tmpPurchaseId = null;
						} else {
							_tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfDescription)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						final boolean _tmpAnonymous;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfAnonymous);
						_tmpAnonymous = _tmp != 0;
						final String _tmpCustomerCode;
						if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
							_tmpCustomerCode = null;
						} else {
							_tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
						}
						final long _tmpValidityBegin;
						_tmpValidityBegin = _cursor.getLong(_cursorIndexOfValidityBegin);
						final long _tmpValidityEnd;
						_tmpValidityEnd = _cursor.getLong(_cursorIndexOfValidityEnd);
						final long _tmpDisplayValidityEnd;
						_tmpDisplayValidityEnd = _cursor.getLong(_cursorIndexOfDisplayValidityEnd);
						final long _tmpDisplayTicketTemplateEnd;
						_tmpDisplayTicketTemplateEnd = _cursor.getLong(_cursorIndexOfDisplayTicketTemplateEnd);
						final String _tmpValidDateTime;
						if (_cursor.isNull(_cursorIndexOfValidDateTime)) {
							_tmpValidDateTime = null;
						} else {
							_tmpValidDateTime = _cursor.getString(_cursorIndexOfValidDateTime);
						}
						final long _tmpPurchaseTimestamp;
						_tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
						final String _tmpDistributionMethod;
						if (_cursor.isNull(_cursorIndexOfDistributionMethod)) {
							_tmpDistributionMethod = null;
						} else {
							_tmpDistributionMethod = _cursor.getString(_cursorIndexOfDistributionMethod);
						}
						final String _tmpNextActions;
						if (_cursor.isNull(_cursorIndexOfNextActions)) {
							_tmpNextActions = null;
						} else {
							_tmpNextActions = _cursor.getString(_cursorIndexOfNextActions);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final String _tmpVat;
						if (_cursor.isNull(_cursorIndexOfVat)) {
							_tmpVat = null;
						} else {
							_tmpVat = _cursor.getString(_cursorIndexOfVat);
						}
						final String _tmpCurrency;
						if (_cursor.isNull(_cursorIndexOfCurrency)) {
							_tmpCurrency = null;
						} else {
							_tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
						}
						final String _tmpDeviceIdentifier;
						if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
							_tmpDeviceIdentifier = null;
						} else {
							_tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
						}
						final String _tmpActivation;
						if (_cursor.isNull(_cursorIndexOfActivation)) {
							_tmpActivation = null;
						} else {
							_tmpActivation = _cursor.getString(_cursorIndexOfActivation);
						}
						final Long _tmpReturnTripValidityBegin;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityBegin)) {
							_tmpReturnTripValidityBegin = null;
						} else {
							_tmpReturnTripValidityBegin = _cursor.getLong(_cursorIndexOfReturnTripValidityBegin);
						}
						final Long _tmpReturnTripValidityEnd;
						if (_cursor.isNull(_cursorIndexOfReturnTripValidityEnd)) {
							_tmpReturnTripValidityEnd = null;
						} else {
							_tmpReturnTripValidityEnd = _cursor.getLong(_cursorIndexOfReturnTripValidityEnd);
						}
						final boolean _tmpHasTemplate;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfHasTemplate);
						_tmpHasTemplate = _tmp_1 != 0;
						final boolean _tmpLoading;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfLoading);
						_tmpLoading = _tmp_2 != 0;
						final boolean _tmpHasDownloadError;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfDownloadError);
						_tmpHasDownloadError = _tmp_3 != 0;
						final boolean _tmpTicketSecurityEnabled;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfTicketSecurityEnabled);
						_tmpTicketSecurityEnabled = _tmp_4 != 0;
						final boolean _tmpTicketSecurityFallback;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfTicketSecurityFallback);
						_tmpTicketSecurityFallback = _tmp_5 != 0;
						// Each matching row yields one entity appended in cursor order.
						_item_1 = new TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous, _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd, _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod, _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation, _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading, _tmpHasDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback);
						_result.add(_item_1);
					}
					return _result;
				} finally {
					// Closes the cursor and returns the pooled query after this one-shot use.
					_cursor.close();
					_statement.release();
				}
			}
		}, continuation);
	}

	/**
	 * Returns the latest end time stored among tickets with ticket_security_enabled = 1, taken
	 * across three end columns, or null when no such ticket exists.
	 */
	@Override
	public Object getMaximumValidityEnd(final Continuation<? super Long> continuation) {
		// Each inner MAX is an aggregate over the matching rows, and the outer three-argument MAX
		// picks the largest of them. With maximum validity_end 1000, display_validity_end 1500 and
		// display_ticket_template_end 1200, the result is 1500. With no matching rows the
		// aggregates are NULL, and the outer MAX of NULLs is NULL.
		final String _sql = "SELECT MAX(MAX(validity_end), MAX(display_validity_end), MAX(display_ticket_template_end)) FROM ticket_meta WHERE ticket_security_enabled = 1 LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
			@Override
			@Nullable
			public Long call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final Long _result;
					// An aggregate query without GROUP BY yields one row even over zero matching
					// rows, so this branch is taken. The else branch only covers a cursor with no
					// rows at all.
					if (_cursor.moveToFirst()) {
						final Long _tmp;
						// The value is NULL when no row had ticket_security_enabled = 1, and it is
						// passed back as null instead of being read as 0.
						if (_cursor.isNull(0)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getLong(0);
						}
						_result = _tmp;
					} else {
						_result = null;
					}
					return _result;
				} finally {
					// Frees the cursor and the pooled query after the single read.
					_cursor.close();
					_statement.release();
				}
			}
		}, continuation);
	}

	/**
	 * Returns an empty list: every column maps to a String, a long, a Long or a boolean stored as
	 * an integer, so no type converters are needed to read or write these entities.
	 */
	@NonNull
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
