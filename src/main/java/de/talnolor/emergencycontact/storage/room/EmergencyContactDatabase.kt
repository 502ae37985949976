/*
 * Declares the Room database of emergency contacts: one table at schema version 1, with the bitmap
 * converter for the icon column, and a DAO that the implementing subclass supplies.
 */
package de.talnolor.emergencycontact.storage.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.core.DrawableBitmapConverter
import app.core.EmergencyContactDao

/**
 * The emergency contacts' own database ("emergency_contact_db"), built once by
 * [app.core.EmergencyContactRepository.getInstance].
 */
@Database(entities = [EmergencyContact::class], version = 1, exportSchema = false)
@TypeConverters(DrawableBitmapConverter::class)
abstract class EmergencyContactDatabase : RoomDatabase() {
    abstract fun emergencyContactDao(): EmergencyContactDao

    companion object {
        /**
         * Starts out null; nothing in this class sets it.
         */
        @JvmField
        var instance: EmergencyContactDatabase? = null
    }
}
