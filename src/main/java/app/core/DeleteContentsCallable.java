/*
 * Builds a "DELETE … WHERE column IN (?, …)" statement for a list of entitlement ids, binds each
 * id in order and executes it inside its own transaction. The public constructor targets content
 * rows by entitlementId, while DeleteMetasCallable uses the package-private one to target meta
 * rows by id.
 */
package app.core;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the content rows of the given entitlement ids (when table is "entitlementContent") or
 * their meta rows (when table is "entitlementMeta"), one bound parameter per id.
 */
public final class DeleteContentsCallable implements Callable<Unit> {
    public final EntitlementsRepository repository;
    public final List<?> ids;
    /**
     * The table and column names are spliced into the SQL text rather than bound as parameters.
     */
    private final String table;
    private final String column;

    public DeleteContentsCallable(EntitlementsRepository repository, List<?> ids) {
        this(repository, ids, "entitlementContent", "entitlementId");
    }

    DeleteContentsCallable(EntitlementsRepository repository, List<?> ids, String table, String column) {
        this.repository = repository;
        this.ids = ids;
        this.table = table;
        this.column = column;
    }

    @Override
    public final Unit call() {
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM ").append(table).append(" WHERE ").append(column).append(" IN (");
        // Adds one placeholder per id: for ids [a, b], the SQL becomes "DELETE FROM
        // entitlementContent WHERE entitlementId IN (?,?)".
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        SupportSQLiteStatement stmt = repository.database.compileStatement(sql.toString());
        // SQLite bind indexes start at 1, and the index advances once per id, whether the id is
        // null or not.
        int i = 1;
        for (Object id : ids) {
            if (id == null) {
                stmt.bindNull(i);
            } else {
                // Non-null ids must be Strings; any other type throws a ClassCastException here,
                // before the transaction begins.
                stmt.bindString(i, (String) id);
            }
            i++;
        }
        // The finally block always ends the transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and the delete is rolled back.
        repository.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            repository.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            repository.database.endTransaction();
        }
    }
}
