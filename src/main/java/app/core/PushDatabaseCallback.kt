package app.core

import androidx.room.RoomDatabase

/**
 * The callback the push database is built with. The push tables need nothing beyond what Room's
 * open helper creates and migrates, so it keeps Room's default handling.
 */
class PushDatabaseCallback : RoomDatabase.Callback()
