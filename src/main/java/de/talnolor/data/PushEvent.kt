/*
 * Stores received push messages as rows of the Room table push_event.
 */
package de.talnolor.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "push_event")
data class PushEvent(
    val aboId: String,
    val received: MyCalendar,
    val message: String
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    var timestamp: MyCalendar? = null

    fun isNew(): Boolean{
        // Counts as new when no timestamp is set or the timestamp is earlier than received; equal
        // times count as not new.
        return timestamp?.let { it.timeInMillis < received.timeInMillis } ?: true
    }
}
