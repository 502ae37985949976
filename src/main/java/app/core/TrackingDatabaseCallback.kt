package app.core

import androidx.room.RoomDatabase

/** The callback [de.talnolor.data.tracking.TrackingDatabase] registers with its builder; it adds nothing to Room's defaults. */
class TrackingDatabaseCallback : RoomDatabase.Callback()
