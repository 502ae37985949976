/*
 * Defines the Room database that stores four kinds of push subscription entities plus push events
 * at schema version 2. Callers get one shared instance through getInstance and reach the tables
 * only through the dao returned by getDao. The first call builds the database with a creation
 * callback and the 1-to-2 migration, and later calls reuse it.
 */
package de.talnolor.data.push

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.RegionPushAbo

import app.core.AboDao
import app.core.Converters
import app.core.DataConverters
import app.core.PushDatabaseCallback

/**
 * The version must match the highest migration target, here 2 from MIGRATION_1_2.
 */
@Database(
    entities = [
        ConnectionPushAbo::class,
        IntervalPushAbo::class,
        JourneyPushAbo::class,
        RegionPushAbo::class,
        PushEvent::class
    ],
    version = 2,
    exportSchema = false
)
@TypeConverters(DataConverters::class, Converters::class)
internal abstract class PushDatabase : RoomDatabase() {

    abstract fun getDao(): AboDao

    companion object {
        /**
         * Volatile makes a published instance visible to other threads that read it without taking
         * the lock.
         */
        @Volatile
        private var instance: PushDatabase? = null

        fun getInstance(context: Context): PushDatabase {
            val instance = instance ?: synchronized(this) {
                // Inside the lock the field is checked again, so two threads that both saw null
                // build only one database.
                PushDatabase.instance?.let { return@synchronized it }
                // The application context keeps the shared instance from holding on to a
                // shorter-lived context.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    PushDatabase::class.java,
                    "haf-push-database"
                )
                    .addCallback(PushDatabaseCallback())
                    .addMigrations(PushMigrations.MIGRATION_1_2)
                    .build()
                // The field is set before the lock is released, so waiting threads find it on
                // their re-check.
                PushDatabase.instance = instance
                return@synchronized instance
            }

            return instance
        }
    }
}
