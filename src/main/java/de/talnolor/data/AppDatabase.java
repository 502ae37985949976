/*
 * Room database holding a single ShortcutCandidate table at schema version 1, with
 * ShortcutConverters for column types and no exported schema file. getInstance lazily opens one
 * shared instance under the name "app_database".
 */
package de.talnolor.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import de.talnolor.shortcuts.ShortcutCandidate;

import app.core.ShortcutCandidateDao;
import app.core.ShortcutConverters;

@Database(entities = {ShortcutCandidate.class}, version = 1, exportSchema = false)
@TypeConverters({ShortcutConverters.class})
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance = null;

    public abstract ShortcutCandidateDao getShortcutDao();

    /** The one database of the app, opened on first use. */
    public static synchronized AppDatabase getInstance(Context context) {
        // Synchronized, so concurrent first calls build only one database. The application context
        // is used so that a passed-in activity is not kept alive by the static field.
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
        }
        return instance;
    }

}
