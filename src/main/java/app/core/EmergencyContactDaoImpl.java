/*
 * Room data access for the emergency_contact table. Inserts, updates and deletes each run their
 * adapter inside a transaction. getAll returns LiveData that re-runs its query whenever the table
 * is invalidated. The drawable type converter is fetched from the database on first use and then
 * cached.
 */
package app.core;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EmergencyContactDaoImpl implements EmergencyContactDao {
    public final RoomDatabase database;
    public final EmergencyContactInsertAdapter insertAdapter;
    public final EmergencyContactDeleteAdapter deleteAdapter;
    public final EmergencyContactUpdateAdapter updateAdapter;

    public EmergencyContactDaoImpl(@NonNull EmergencyContactDatabase database) {
        this.database = database;
        insertAdapter = new EmergencyContactInsertAdapter(this, database);
        deleteAdapter = new EmergencyContactDeleteAdapter(database);
        updateAdapter = new EmergencyContactUpdateAdapter(this, database);
    }

    @Override
    public void insert(EmergencyContact... emergencyContacts) {
        // Fails fast when called from inside a suspending transaction, before opening a blocking
        // one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(emergencyContacts);
            // Marked successful only after the adapter returns; if it throws, endTransaction in
            // finally rolls the batch back, so all the contacts are written or none are.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(EmergencyContact... emergencyContacts) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(emergencyContacts);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(EmergencyContact... emergencyContacts) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handleMultiple(emergencyContacts);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<EmergencyContact>> getAll() {
        String query = "SELECT * FROM emergency_contact";
        // The query has no bind arguments, so its argument count is 0. It is acquired once, reused
        // on every recompute, and released when the callable is finalized.
        RoomSQLiteQuery fetchAll = RoomSQLiteQuery.acquire(query, 0);
        // Observes the emergency_contact table outside a transaction, and calls the callable again
        // each time the table changes.
        return database.getInvalidationTracker().createLiveData(new String[]{"emergency_contact"}, false, new Callable<List<EmergencyContact>>() {
            @Override
            public List<EmergencyContact> call() {
                Cursor cursor = DBUtil.query(database, fetchAll, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bitmap_storage_id");
                    // The list is sized from the cursor's row count to avoid regrowth.
                    List<EmergencyContact> items = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String phoneNumber = null;
                        String name = null;
                        // Phone number and name stay null for NULL columns.
                        if (!cursor.isNull(phoneIndex)) {
                            phoneNumber = cursor.getString(phoneIndex);
                        }
                        if (!cursor.isNull(nameIndex)) {
                            name = cursor.getString(nameIndex);
                        }
                        DrawableBitmapConverter typeConverter = EmergencyContactDaoImpl.getTypeConverter(EmergencyContactDaoImpl.this);
                        // The icon column holds an int storage id, which the type converter turns
                        // into a drawable.
                        EmergencyContact emergencyContact = new EmergencyContact(name, phoneNumber, typeConverter.toDrawable(cursor.getInt(iconIndex)));
                        emergencyContact.setUid(cursor.getInt(idIndex));
                        items.add(emergencyContact);
                    }
                    return items;
                } finally {
                    // Closed in finally so the cursor is released even if a column lookup throws.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                fetchAll.release();
            }
        });
    }

    public DrawableBitmapConverter typeConverter;

    /**
     * Synchronized on the dao, so threads running the query concurrently all get the same
     * converter instance, fetched once.
     */
    public static DrawableBitmapConverter getTypeConverter(EmergencyContactDaoImpl dao) {
        synchronized(dao) {
            if(dao.typeConverter == null) {
                dao.typeConverter = dao.database.getTypeConverter(DrawableBitmapConverter.class);
            }
            return dao.typeConverter;
        }
    }
}
