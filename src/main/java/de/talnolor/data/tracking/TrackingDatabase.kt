package de.talnolor.data.tracking

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.core.DataConverters
import app.core.TrackingDao
import app.core.TrackingDatabaseCallback

/**
 * Owns the [TrackingEvent] storage file, created as "haf-tracking-database".
 *
 *
 * To retrieve the database instance for insert and read operations, users should go through
 * the [DatabaseHolder.getDatabase] method.
 *
 * @see DatabaseHolder.getDatabase
 */
@Database(
    entities = [TrackingEvent::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(DataConverters::class)
abstract class TrackingDatabase : RoomDatabase() {
    abstract fun trackingDao(): TrackingDao

    /**
     * One instance per process; the builder gets the application context, so the cached database
     * does not keep a caller's context alive.
     */
    companion object DatabaseHolder {
        /**
         * Volatile lets the unlocked read in getDatabase see an instance stored by another thread.
         */
        @Volatile
        private var instance: TrackingDatabase? = null

        fun getDatabase(context: Context): TrackingDatabase {
            return instance ?: synchronized(this) {
                val database = instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    TrackingDatabase::class.java,
                    "haf-tracking-database"
                )
                    .addCallback(TrackingDatabaseCallback())
                    .build()
                instance = database
                database
            }
        }
    }
}
