/*
 * Implements TicketUserDao on a Room database for the ticket_user table with columns id, data and
 * icon. Insert, update and delete run as suspending calls inside a write transaction. The
 * single-row reads run as cancellable suspending queries, and getAll returns a Flow that
 * re-queries whenever ticket_user changes. Each row maps to TicketUserEntity, with the stored icon
 * integer read back as the boolean hasIcon.
 */
package de.rendavia.mticket.model.ticketuser;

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

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TicketUserDao_Impl extends TicketUserDao {
	/**
	 * Shared by every query and transaction in this DAO.
	 */
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<TicketUserEntity> __insertionAdapterOfTicketUserEntity;

	/**
	 * Shared statements are compiled once and reused. Each call must acquire one and release it
	 * afterwards.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDelete;

	private final SharedSQLiteStatement __preparedStmtOfUpdate;

	public TicketUserDao_Impl(@NonNull final RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfTicketUserEntity = new EntityInsertionAdapter<TicketUserEntity>(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// With nullif, an id of 0 is stored as NULL, so SQLite assigns a new rowid.
				// Because of OR IGNORE, a conflicting row is skipped rather than raising an error.
				return "INSERT OR IGNORE INTO `ticket_user` (`id`,`data`,`icon`) VALUES (nullif(?, 0),?,?)";
			}

			@Override
			public void bind(@NonNull final SupportSQLiteStatement statement,
					@Nullable final TicketUserEntity entity) {
				// Bind positions follow the column list: 1 id, 2 data, 3 icon.
				statement.bindLong(1, entity.getId());
				if (entity.getData() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getData());
				}
				// The boolean is stored as 1 or 0.
				final int __tmp = entity.getHasIcon() ? 1 : 0;
				statement.bindLong(3, __tmp);
			}
		};
		this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				final String _query = "DELETE FROM ticket_user WHERE id = ?";
				return _query;
			}
		};
		this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				final String _query = "UPDATE ticket_user SET data = ?, icon = ? WHERE id = ?";
				return _query;
			}
		};
	}

	@Override
	public Object delete(final long id, final Continuation<? super Unit> continuation) {
		// The true argument runs the callable inside a transaction.
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			@NonNull
			public Unit call() {
				// The statement is released in the outer finally, so it goes back even when the
				// transaction throws.
				final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
				int _argIndex = 1;
				_stmt.bindLong(_argIndex, id);
				try {
					// If setTransactionSuccessful is not reached, endTransaction rolls the
					// transaction back.
					__db.beginTransaction();
					try {
						// An id with no row changes zero rows and is not treated as an error.
						_stmt.executeUpdateDelete();
						__db.setTransactionSuccessful();
						return Unit.INSTANCE;
					} finally {
						__db.endTransaction();
					}
				} finally {
					__preparedStmtOfDelete.release(_stmt);
				}
			}
		}, continuation);
	}

	@Override
	public Object get(final long id, final Continuation<? super TicketUserEntity> continuation) {
		final String _sql = "SELECT * FROM ticket_user WHERE id= ? LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, id);
		// The signal lets cancellation of the coroutine abort the query.
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TicketUserEntity>() {
			@Override
			@Nullable
			public TicketUserEntity call() {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
					final int _cursorIndexOfHasIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
					final TicketUserEntity _result;
					// When no row matches, the suspending call resumes with null.
					if (_cursor.moveToFirst()) {
						final long _tmpId;
						_tmpId = _cursor.getLong(_cursorIndexOfId);
						final String _tmpData;
						if (_cursor.isNull(_cursorIndexOfData)) {
							_tmpData = null;
						} else {
							_tmpData = _cursor.getString(_cursorIndexOfData);
						}
						final boolean _tmpHasIcon;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfHasIcon);
						// Any non-zero icon value reads as true.
						_tmpHasIcon = _tmp != 0;
						_result = new TicketUserEntity(_tmpId, _tmpData, _tmpHasIcon);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
					// Single-use statement: it is released after the one query.
					_statement.release();
				}
			}
		}, continuation);
	}

	@Override
	public Flow<List<TicketUserEntity>> getAll() {
		final String _sql = "SELECT * FROM ticket_user";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// The listed table names are observed, and the callable runs again after each change to
		// ticket_user.
		return CoroutinesRoom.createFlow(__db, false, new String[]{"ticket_user"}, new Callable<List<TicketUserEntity>>() {
			@Override
			@NonNull
			public List<TicketUserEntity> call() {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
					final int _cursorIndexOfHasIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
					// The list is sized to the row count in advance.
					final List<TicketUserEntity> _result = new ArrayList<TicketUserEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TicketUserEntity _item;
						final long _tmpId;
						_tmpId = _cursor.getLong(_cursorIndexOfId);
						final String _tmpData;
						if (_cursor.isNull(_cursorIndexOfData)) {
							_tmpData = null;
						} else {
							_tmpData = _cursor.getString(_cursorIndexOfData);
						}
						final boolean _tmpHasIcon;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfHasIcon);
						_tmpHasIcon = _tmp != 0;
						_item = new TicketUserEntity(_tmpId, _tmpData, _tmpHasIcon);
						_result.add(_item);
					}
					return _result;
				} finally {
					// Only the cursor is closed here, because the statement is reused for every
					// re-query.
					_cursor.close();
				}
			}

			@Override
			public void finalize() {
				// The statement is released only when this callable object is finalized.
				_statement.release();
			}
		});
	}

	@Override
	public Object getByData(final String lowerCaseToken, final Continuation<? super TicketUserEntity> continuation) {
		// instr returns the 1-based position of the token or 0, so any row whose data contains the
		// token as a substring matches. instr is case-sensitive. A null token makes instr return
		// NULL, which matches no row, so the call resumes with null.
		final String _sql = "SELECT * FROM ticket_user WHERE instr(data, ?) LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (lowerCaseToken == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, lowerCaseToken);
		}
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TicketUserEntity>() {
			@Override
			@Nullable
			public TicketUserEntity call() {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
					final int _cursorIndexOfHasIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
					final TicketUserEntity _result;
					if (_cursor.moveToFirst()) {
						final long _tmpId;
						_tmpId = _cursor.getLong(_cursorIndexOfId);
						final String _tmpData;
						if (_cursor.isNull(_cursorIndexOfData)) {
							_tmpData = null;
						} else {
							_tmpData = _cursor.getString(_cursorIndexOfData);
						}
						final boolean _tmpHasIcon;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfHasIcon);
						_tmpHasIcon = _tmp != 0;
						_result = new TicketUserEntity(_tmpId, _tmpData, _tmpHasIcon);
					} else {
						_result = null;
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
	public Object insert(final TicketUserEntity ticketUser, final Continuation<? super Long> continuation) {
		return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
			@Override
			@NonNull
			public Long call() {
				__db.beginTransaction();
				try {
					// Returns the new row id. For a row skipped by OR IGNORE, SQLite reports -1.
					final Long _result = __insertionAdapterOfTicketUserEntity.insertAndReturnId(ticketUser);
					__db.setTransactionSuccessful();
					return _result;
				} finally {
					__db.endTransaction();
				}
			}
		}, continuation);
	}

	@Override
	public Object update(final long id, final String data, final boolean hasIcon,
			final Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			@NonNull
			public Unit call() {
				// Bind order matches the SQL: data, icon as 0 or 1, then id.
				final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
				int _argIndex = 1;
				if (data == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindString(_argIndex, data);
				}
				_argIndex = 2;
				final int _tmp = hasIcon ? 1 : 0;
				_stmt.bindLong(_argIndex, _tmp);
				_argIndex = 3;
				_stmt.bindLong(_argIndex, id);
				try {
					__db.beginTransaction();
					try {
						// An id with no row updates nothing and does not fail.
						_stmt.executeUpdateDelete();
						__db.setTransactionSuccessful();
						return Unit.INSTANCE;
					} finally {
						__db.endTransaction();
					}
				} finally {
					__preparedStmtOfUpdate.release(_stmt);
				}
			}
		}, continuation);
	}

	@NonNull
	@SuppressWarnings({"unchecked", "cast", "deprecation"})
	public static List<Class<?>> getRequiredConverters() {
		// No type converters are needed, since the columns hold only long, string and integer
		// values.
		return Collections.emptyList();
	}
}
