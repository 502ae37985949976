package de.talnolor.shortcuts

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Missing class, written from the database that stores it (AppDatabase_Impl's table
 * `ShortcutCandidate`): one launcher shortcut the app may offer, with the request it replays in
 * [payload]. [registered] is whether it is published, [lastUsage] is in milliseconds.
 */
@Entity(indices = [Index(value = ["type", "key"], unique = true)])
data class ShortcutCandidate(
    @PrimaryKey val systemId: String,
    val type: ShortcutType,
    val key: String,
    val payload: String?,
    val registered: Boolean,
    val priority: Int,
    val lastUsage: Long?,
)
