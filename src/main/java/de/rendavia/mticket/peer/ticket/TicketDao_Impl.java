/*
 * Reads and writes ticket rows in the ticket table, matching rows by purchase_id in every query.
 * The constructor prepares three reusable statements. One is an insert-or-replace. The other two
 * are UPDATEs that null out either the template pair or the aztec content for one purchase. The
 * two list deletes instead build their SQL on each call, with one placeholder per id. Every write
 * runs through CoroutinesRoom.execute inside its own transaction. getTicketById reads once and can
 * be cancelled, while getTicketByIdAsFlow emits the matching row again whenever the ticket table
 * changes.
 */
package de.rendavia.mticket.peer.ticket;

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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.rendavia.mticket.model.ticket.BaseTicketEntity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class TicketDao_Impl implements TicketDao {
    /**
     * Database handle shared by all methods; it also opens and ends every write transaction.
     */
    private final RoomDatabase __db;
    /**
     * Insert statement whose eight placeholders follow the column order in createQuery.
     */
    private final EntityInsertionAdapter<BaseTicketEntity> __insertionAdapterOfBaseTicketEntity;
    /**
     * Shared UPDATE that clears aztec_content for one purchase_id; deleteAztecContent acquires and
     * releases it on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAztecContent;
    /**
     * Shared UPDATE that clears template and template_signature together for one purchase_id;
     * deleteTemplate acquires and releases it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTemplate;

    /**
     * Every column is a plain string, so no type converters are required.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public TicketDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfBaseTicketEntity = new EntityInsertionAdapter<BaseTicketEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @Nullable BaseTicketEntity baseTicketEntity) {
                // A null getter value binds SQL NULL. Positions run from 1 for ticket_id to 8 for
                // aztec_content and must match the column list in createQuery.
                if (baseTicketEntity.getTicketId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, baseTicketEntity.getTicketId());
                }
                if (baseTicketEntity.getPurchaseId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, baseTicketEntity.getPurchaseId());
                }
                if (baseTicketEntity.getMeta() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, baseTicketEntity.getMeta());
                }
                if (baseTicketEntity.getMetaSignature() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, baseTicketEntity.getMetaSignature());
                }
                if (baseTicketEntity.getTemplate() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, baseTicketEntity.getTemplate());
                }
                if (baseTicketEntity.getTemplateSignature() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, baseTicketEntity.getTemplateSignature());
                }
                if (baseTicketEntity.getCertificate() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, baseTicketEntity.getCertificate());
                }
                if (baseTicketEntity.getAztecContent() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, baseTicketEntity.getAztecContent());
                }
            }

            @Override // androidx.room.EntityInsertionAdapter, androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // With OR REPLACE, an insert that conflicts with an existing row on a unique or
                // primary key deletes that row and writes this one. As a result, insert also
                // serves to overwrite a stored ticket.
                return "INSERT OR REPLACE INTO `ticket` (`ticket_id`,`purchase_id`,`meta`,`meta_signature`,`template`,`template_signature`,`certificate`,`aztec_content`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteTemplate = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Only the template and its signature are cleared; the row itself, meta and
                // certificate remain. A purchase_id with no row changes nothing.
                return "UPDATE ticket SET template = NULL, template_signature = NULL WHERE purchase_id = ?";
            }
        };
        this.__preparedStmtOfDeleteAztecContent = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Only aztec_content is set to NULL; every other column of the matching rows is
                // left as stored.
                return "UPDATE ticket SET aztec_content = NULL WHERE purchase_id = ?";
            }
        };
    }

    @Override // de.rendavia.mticket.peer.ticket.TicketDao
    public Object insert(final BaseTicketEntity baseTicketEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                // Even a single insert runs in an explicit transaction, so a failed replace leaves
                // the table unchanged.
                TicketDao_Impl.this.__db.beginTransaction();
                try {
                    TicketDao_Impl.this.__insertionAdapterOfBaseTicketEntity.insert(baseTicketEntity);
                    TicketDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TicketDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // de.rendavia.mticket.peer.ticket.TicketDao
    public Object getTicketById(String id, Continuation<? super BaseTicketEntity> continuation) {
        // The argument is compared with purchase_id. If several rows share that purchase_id, LIMIT
        // 1 returns one of them, and no ORDER BY decides which.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ticket WHERE purchase_id = ? LIMIT 1", 1);
        // A null id binds NULL. In SQL, purchase_id = NULL is never true, so no row matches and
        // the call resolves to null.
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        // The read runs without a transaction (false). The cancellation signal lets Room abort the
        // running query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<BaseTicketEntity>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public BaseTicketEntity call() {
                BaseTicketEntity baseTicketEntity = null;
                String string2 = null;
                Cursor query = DBUtil.query(TicketDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "ticket_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "purchase_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "meta");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "meta_signature");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "template");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "template_signature");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "certificate");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "aztec_content");
                    // On an empty result moveToFirst returns false and baseTicketEntity stays
                    // null, so a missing ticket yields null rather than an exception.
                    if (query.moveToFirst()) {
                        String string3 = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string4 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string5 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string6 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string7 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string8 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string9 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        // string2 starts as null and is only overwritten when aztec_content holds
                        // a value.
                        if (!query.isNull(columnIndexOrThrow8)) {
                            string2 = query.getString(columnIndexOrThrow8);
                        }
                        // The argument order must match the column lookups above, from ticket_id
                        // through aztec_content.
                        baseTicketEntity = new BaseTicketEntity(string3, string4, string5, string6, string7, string8, string9, string2);
                    }
                    return baseTicketEntity;
                } finally {
                    query.close();
                    // This one-shot query is released right after its single run, unlike the Flow
                    // version, which keeps its query until finalize.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // de.rendavia.mticket.peer.ticket.TicketDao
    public Flow<BaseTicketEntity> getTicketByIdAsFlow(String id) {
        // This is the same query and binding as getTicketById, but it is acquired once for the
        // whole life of the Flow.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ticket WHERE purchase_id = ? LIMIT 1", 1);
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        // The query runs again on any change to the ticket table, including changes to other
        // purchases. Collectors may therefore receive repeated equal values, and they receive null
        // once the row is gone.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"ticket"}, new Callable<BaseTicketEntity>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public BaseTicketEntity call() {
                BaseTicketEntity baseTicketEntity = null;
                String string2 = null;
                Cursor query = DBUtil.query(TicketDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "ticket_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "purchase_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "meta");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "meta_signature");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "template");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "template_signature");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "certificate");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "aztec_content");
                    if (query.moveToFirst()) {
                        String string3 = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string4 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string5 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string6 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string7 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string8 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string9 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        if (!query.isNull(columnIndexOrThrow8)) {
                            string2 = query.getString(columnIndexOrThrow8);
                        }
                        baseTicketEntity = new BaseTicketEntity(string3, string4, string5, string6, string7, string8, string9, string2);
                    }
                    return baseTicketEntity;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // The bound query is released only when the Callable is finalized, because each
                // re-query of the Flow reuses it.
                acquire.release();
            }
        });
    }

    @Override // de.rendavia.mticket.peer.ticket.TicketDao
    public Object deleteByPurchaseIds(final List<String> list, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Integer call() {
                // The IN list is built per call with one placeholder per id; for example, two ids
                // give DELETE FROM ticket WHERE purchase_id IN (?,?). SQLite accepts an empty
                // list, and then nothing is deleted. A very long list can exceed SQLite's limit on
                // bound parameters and fail when the statement is compiled.
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("DELETE FROM ticket WHERE purchase_id IN (");
                StringUtil.appendPlaceholders(newStringBuilder, list.size());
                newStringBuilder.append(")");
                SupportSQLiteStatement compileStatement = TicketDao_Impl.this.__db.compileStatement(newStringBuilder.toString());
                Iterator<String> it = list.iterator();
                // Binding positions are 1-based and follow the iteration order of the list.
                int i = 1;
                while (it.hasNext()) {
                    String purchaseId = it.next();
                    // A null id binds NULL, which never matches under IN, so it deletes nothing.
                    if (purchaseId == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindString(i, purchaseId);
                    }
                    i++;
                }
                TicketDao_Impl.this.__db.beginTransaction();
                try {
                    // Returns the number of deleted rows; ids without a stored ticket add nothing
                    // to the count.
                    Integer valueOf = Integer.valueOf(compileStatement.executeUpdateDelete());
                    TicketDao_Impl.this.__db.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    TicketDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // de.rendavia.mticket.peer.ticket.TicketDao
    public Object deleteAll(final List<String> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                // NOT IN keeps the tickets whose purchase_id is in the list and deletes every
                // other row, so an empty list removes all tickets. If the list contains a null,
                // NOT IN evaluates to NULL or false for every row and nothing is deleted. Rows
                // whose purchase_id is NULL are never deleted either.
                newStringBuilder.append("DELETE FROM ticket WHERE purchase_id NOT IN (");
                StringUtil.appendPlaceholders(newStringBuilder, list.size());
                newStringBuilder.append(")");
                SupportSQLiteStatement compileStatement = TicketDao_Impl.this.__db.compileStatement(newStringBuilder.toString());
                Iterator<String> it = list.iterator();
                int i = 1;
                while (it.hasNext()) {
                    String purchaseId = it.next();
                    if (purchaseId == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindString(i, purchaseId);
                    }
                    i++;
                }
                // The delete runs in its own transaction; its row count is not returned to the
                // caller.
                TicketDao_Impl.this.__db.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    TicketDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TicketDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // de.rendavia.mticket.peer.ticket.TicketDao
    public Object deleteTemplate(final String purchaseId, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Integer call() {
                // The statement is bound before the transaction opens and released in the outer
                // finally, which runs after endTransaction.
                SupportSQLiteStatement acquire = TicketDao_Impl.this.__preparedStmtOfDeleteTemplate.acquire();
                String str2 = purchaseId;
                if (str2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str2);
                }
                try {
                    TicketDao_Impl.this.__db.beginTransaction();
                    try {
                        // Counts the rows matched by purchase_id, including rows whose template
                        // was already NULL; the count is 0 when no ticket has that purchase_id.
                        Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                        TicketDao_Impl.this.__db.setTransactionSuccessful();
                        return valueOf;
                    } finally {
                        TicketDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    TicketDao_Impl.this.__preparedStmtOfDeleteTemplate.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // de.rendavia.mticket.peer.ticket.TicketDao
    public Object deleteAztecContent(final String purchaseId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                // Acquire, bind and release follow the same order as deleteTemplate, but the
                // affected-row count is discarded and Unit is returned.
                SupportSQLiteStatement acquire = TicketDao_Impl.this.__preparedStmtOfDeleteAztecContent.acquire();
                String str2 = purchaseId;
                if (str2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str2);
                }
                try {
                    TicketDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        TicketDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        TicketDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    TicketDao_Impl.this.__preparedStmtOfDeleteAztecContent.release(acquire);
                }
            }
        }, continuation);
    }
}
