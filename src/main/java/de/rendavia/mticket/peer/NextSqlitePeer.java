package de.rendavia.mticket.peer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.database.DatabaseProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class for a table-backed store. Subclasses supply the table, columns and key column, and
 * may add constraints. appendConstraints limits every delete and query to matching rows.
 * addConstraints writes those same values into each inserted row, so inserted rows stay within
 * that scope.
 */
public abstract class NextSqlitePeer<T> {
    private static final String TAG = "NextSqlitePeer";

    @NonNull
    public abstract String getTableName();

    /**
     * This returns the arguments for the placeholders it appended. They must be in the same order,
     * because key arguments are added after them.
     */
    public abstract String[] appendConstraints(StringBuilder sb);

    public abstract void addConstraints(ContentValues cv);

    public abstract void addItemValues(ContentValues cv, T item);

    @NonNull
    public abstract String[] getAllColumns();

    @NonNull
    public abstract String getPrimaryKeyColumn();

    public abstract T createItem(Cursor cr);

    @Nullable
    public abstract String[] appendPrimaryKeyValue(StringBuilder sb, T item);

    public abstract @Nullable String[] appendPrimaryKeyList(@NonNull StringBuilder sb, @NonNull List<T> items);

    private final Context mContext;
    private final DatabaseProvider mDatabaseProvider;

    public NextSqlitePeer(Context context) {
        this(context, DatabaseProvider.getInstance(context));
    }

    public NextSqlitePeer(Context context, DatabaseProvider databaseProvider) {
        // Only the application context is kept, so a peer never holds an Activity alive.
        mContext = context.getApplicationContext();
        mDatabaseProvider = databaseProvider;
    }

    public Context getContext() {
        return mContext;
    }

    public DatabaseProvider getDatabaseProvider() {
        return mDatabaseProvider;
    }

    /**
     * Insert a record, replacing any existing record with the same key
     */
    public long insert(@NonNull T item) {
        SQLiteDatabase db = getDatabaseProvider().getWritableDatabase();
        ContentValues values = new ContentValues();
        addConstraints(values);
        addItemValues(values, item);
        // CONFLICT_REPLACE deletes any row that clashes on a unique key before inserting. On error
        // the id is -1, and that value is also handed to insertedId.
        long id = db.insertWithOnConflict(getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        insertedId(item, id);
        return id;
    }

    /**
     * Override this method if your entity has an auto-generated id PK column that you need to retrieve.
     *
     * @param item
     *            An object that was inserted into the database
     * @param id
     *            The row id of the object
     */
    public void insertedId(@NonNull T item, long id) {
    }

    /**
     * Convenience method to do multiple inserts
     */
    public void insertAll(@Nullable List<T> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        SQLiteDatabase db = getDatabaseProvider().getWritableDatabase();
        // One transaction means either all items are written or none are.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            for (T item : items) {
                // The ContentValues object is reused, so clearing it keeps columns from the
                // previous item out of the next row.
                values.clear();
                addConstraints(values);

                addItemValues(values, item);

                long id = db.insertWithOnConflict(getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);

                insertedId(item, id);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Delete a record from the table
     *
     * @param item
     *            The object we want to delete
     */
    public void delete(T item) {
        SQLiteDatabase db = getDatabaseProvider().getWritableDatabase();

        db.beginTransaction();
        try {
            StringBuilder sb = new StringBuilder();
            String[] args = appendConstraints(sb);
            // This builds the clause "constraints AND key = value". appendAnd leaves out AND when
            // there are no constraints.
            appendAnd(sb).append(getPrimaryKeyColumn()).append(" = ");
            args = concatArgs(args, appendPrimaryKeyValue(sb, item));
            db.delete(getTableName(), sb.toString(), args);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Delete all records that match the supplied list
     */
    public void deleteAll(@Nullable List<T> items) {
        deleteAll(items, false);
    }

    /**
     * Delete all records that do not match the supplied list
     */
    public void retainAll(@Nullable List<T> items) {
        deleteAll(items, true);
    }

    /**
     * Delete all records that match the supplied list, or that do not match it if isRetain is set
     */
    public void deleteAll(@Nullable List<T> items, boolean isRetain) {
        SQLiteDatabase db = getDatabaseProvider().getWritableDatabase();

        db.beginTransaction();
        try {
            StringBuilder sb = new StringBuilder();
            String[] args = appendConstraints(sb);
            appendAnd(sb);
            // With a null or empty list, retain deletes every row in scope and a plain delete
            // removes nothing.
            args = concatArgs(args, appendPrimaryKeyList(items, sb, isRetain));
            db.delete(getTableName(), sb.toString(), args);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * When one side is null or empty, the other array is returned as is, and it may be null. For
     * example, {"a"} and {"b","c"} give {"a","b","c"}, with constraint arguments kept first.
     */
    public static String[] concatArgs(String[] args1, String... args2) {
        if (args1 == null || args1.length <= 0) {
            return args2;
        } else if (args2 == null || args2.length <= 0) {
            return args1;
        } else {
            String[] ret = new String[args1.length + args2.length];
            System.arraycopy(args1, 0, ret, 0, args1.length);
            System.arraycopy(args2, 0, ret, args1.length, args2.length);
            return ret;
        }
    }

    public static StringBuilder appendAnd(StringBuilder sb) {
        if (sb.length() > 0) {
            sb.append(" AND ");
        }

        return sb;
    }

    /**
     * One key uses = or != with a single placeholder. More keys use IN or NOT IN, and the list
     * inside the brackets comes from the subclass.
     */
    private String[] appendPrimaryKeyList(@Nullable List<T> items, @NonNull StringBuilder sb, boolean isInverted) {
        if (items == null || items.size() == 0) {
            // An empty list matches no record, or every record when inverted.
            if (isInverted) {
                sb.append("1");
            } else {
                sb.append("0");
            }
            return null;
        }
        
        sb.append(getPrimaryKeyColumn());

        if (items.size() == 1) {
            if (isInverted) {
                sb.append(" != ");
            } else {
                sb.append(" = ");
            }
            return appendPrimaryKeyValue(sb, items.get(0));
        } else {
            if (isInverted) {
                sb.append(" NOT IN (");
            } else {
                sb.append(" IN (");
            }

            String[] args = appendPrimaryKeyList(sb, items);

            sb.append(")");
            return args;
        }
    }

    /**
     * Convenience method to replace a list of items
     *
     * @param items
     *            items to add to list
     */
    public void replaceList(@Nullable List<T> items) {
        SQLiteDatabase db = getDatabaseProvider().getWritableDatabase();

        db.beginTransaction();
        try {
            // Remove all records
            StringBuilder sb = new StringBuilder();
            String[] args = appendConstraints(sb);
            // An empty constraint clause deletes every row in the table.
            db.delete(getTableName(), sb.toString(), args);

            if (items != null) {
                // Add new records
                ContentValues values = new ContentValues();

                for (T item : items) {
                    values.clear();
                    addConstraints(values);

                    addItemValues(values, item);

                    // A plain insert does not replace a duplicate key in items. That row is
                    // skipped and its id comes back as -1.
                    long id = db.insert(getTableName(), null, values);

                    insertedId(item, id);
                }
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Convenience method to build list of items from a query result.
     *
     * @return ArrayList of items, or an empty list
     */
    @NonNull
    public List<T> cursorToList(@NonNull Cursor cr) {
        // When there are no rows, the shared empty list is returned, and callers cannot add to it.
        if (cr.moveToFirst()) {
            List<T> items = new ArrayList<T>(cr.getCount());
            do {
                items.add(createItem(cr));
            } while (cr.moveToNext());
            return items;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Convenience method to query records by their PK column
     */
    @NonNull
    public List<T> queryAll(@Nullable List<T> items, boolean isInverted, @Nullable String orderBy) {
        // Get constraints from subclass
        StringBuilder sb = new StringBuilder();
        String[] args = appendConstraints(sb);

        appendAnd(sb);

        // A null or empty items list with isInverted set returns every row in scope. Without
        // isInverted it returns none.
        args = concatArgs(args, appendPrimaryKeyList(items, sb, isInverted));

        return queryList(sb.toString(), args, orderBy);
    }

    /**
     * A convenience method used to query select fields from tables
     */
    @NonNull
    public List<T> queryList(String where, String[] args, String orderBy) {
        List<T> items;

        // The cursor is closed once its rows are copied into the list.
        try (Cursor cr = getDatabaseProvider().getReadableDatabase().query(
                getTableName(),
                getAllColumns(), where, args, null, null, orderBy)) {
            items = cursorToList(cr);
        }

        return items;
    }
}
