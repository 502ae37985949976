package de.talnolor.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import de.talnolor.shortcuts.ShortcutCandidate;

import app.core.ShortcutCandidateDao;
import app.core.ShortcutConverters;

/**
 * Version 1 with no exported schema. Changing ShortcutCandidate columns needs a version bump and a
 * migration, or opening fails the identity-hash check.
 */
@Database(entities = {ShortcutCandidate.class}, version = 1, exportSchema = false)
@TypeConverters({ShortcutConverters.class})
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance = null;

    public abstract ShortcutCandidateDao getShortcutDao();

}
