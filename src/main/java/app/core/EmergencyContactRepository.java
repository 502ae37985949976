package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.room.Room;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 Holds the executor, the EmergencyContactDao and the bitmap cache used for the emergency contacts,
 together with the livedata of all stored contacts.
*/
public final class EmergencyContactRepository {
    public final Executor executor;
    public final EmergencyContactDao dao;
    public final LiveData<List<EmergencyContact>> contacts;
    public final BitmapCache imageCache;

    public static EmergencyContactRepository instance = null;

    @VisibleForTesting
    public EmergencyContactRepository(ExecutorService executor, EmergencyContactDao dao, BitmapCache imageCache) {
        this.executor = executor;
        this.dao = dao;
        // The LiveData is fetched once at construction, so all observers share it.
        contacts = this.dao.getAll();
        this.imageCache = imageCache;
    }

    /**
     * Return a singleton instance of this repository which is bound to the given application context.
     */
    public static EmergencyContactRepository getInstance(Context context) {
        // Created lazily on first use. Later calls ignore the passed context.
        if (instance == null) {
            // A single-thread executor runs submitted tasks one at a time, in submission order.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The application context is used so the database holds no reference to an activity or
            // other short-lived context.
            Context applicationContext = context.getApplicationContext();
            // the database is created once and shared
            if (EmergencyContactDatabase.instance == null) {
                EmergencyContactDatabase.instance = Room.databaseBuilder(applicationContext.getApplicationContext(),
                        EmergencyContactDatabase.class, "emergency_contact_db")
                        .addTypeConverter(new DrawableBitmapConverter(applicationContext)).build();
            }
            // Every repository instance uses the one shared database's DAO.
            instance = new EmergencyContactRepository(executor, EmergencyContactDatabase.instance.emergencyContactDao(), PrefsStorage.createStore());
        }
        return instance;
    }

    /**
     * Inserts the given contacts.
     */
    public final class InsertTask implements Runnable {
        @NonNull public final EmergencyContact[] contacts;

        /**
         * The array is stored as given, not copied. It is inserted when the task runs, off the
         * caller's thread if it is submitted to the executor.
         */
        public InsertTask(@NonNull EmergencyContact[] contacts) {
            this.contacts = contacts;
        }

        @Override
        public final void run() {
            dao.insert(contacts);
        }
    }

    /**
     * Removes the stored bitmaps of the given contacts and deletes the contacts.
     */
    public final class DeleteTask implements Runnable {
        @NonNull public final EmergencyContact[] contacts;

        public DeleteTask(@NonNull EmergencyContact[] contacts) {
            this.contacts = contacts;
        }

        @Override
        public final void run() {
            // Bitmaps are removed first. If the delete then throws, the rows remain without their
            // cached bitmaps.
            for (EmergencyContact contact : contacts) {
                imageCache.remove(contact.getBitmapStorageId());
            }
            dao.delete(contacts);
        }
    }

    /**
     * Removes the stored bitmaps of the given contacts and updates the contacts.
     */
    public final class UpdateTask implements Runnable {
        @NonNull public final EmergencyContact[] contacts;

        public UpdateTask(@NonNull EmergencyContact[] contacts) {
            this.contacts = contacts;
        }

        @Override
        public final void run() {
            // Drops the cached bitmap under each contact's storage id before the rows are updated.
            for (EmergencyContact contact : contacts) {
                imageCache.remove(contact.getBitmapStorageId());
            }
            dao.update(contacts);
        }
    }
}
