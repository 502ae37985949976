package de.talnolor.emergencycontact.storage.room

import android.graphics.drawable.Drawable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.core.TintedIcon

/**
 * One stored emergency contact; its photo is kept in the bitmap storage and the row holds its
 * storage id (see [app.core.DrawableBitmapConverter]).
 */
@Entity(tableName = "emergency_contact")
class EmergencyContact(
    @ColumnInfo(name = "name") var name: String?,
    @ColumnInfo(name = "phone_number") var phoneNumber: String?,
    @ColumnInfo(name = "bitmap_storage_id") var icon: TintedIcon
) {
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0

    val drawable: Drawable?
        get() = icon.icon

    /** The TintedIcon made by the converter carries the storage reference. */
    val bitmapStorageId: Int
        get() = icon.tint
}
