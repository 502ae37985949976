/*
 * Room database of the news tables, handed out as one instance for the whole process by
 * getInstance.
 */
package de.talnolor.data.rss

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [RssChannel::class, RssItem::class, RssEvent::class], version = 1, exportSchema = false)
abstract class RssDatabase : RoomDatabase() {

    abstract fun rssDao(): RssDao

    companion object {
        @Volatile
        private var instance: RssDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): RssDatabase = instance ?: synchronized(this) {
            // The second null check inside the lock keeps two threads from both building a
            // database. A version change without a migration drops the tables and their data.
            instance ?: Room.databaseBuilder(context.applicationContext, RssDatabase::class.java, "haf-rss-database")
                .fallbackToDestructiveMigration().build().also { instance = it }
        }
    }
}
