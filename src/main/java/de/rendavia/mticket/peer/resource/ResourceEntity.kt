/*
 * Each row describes one resource, keyed by identifier, so a replacing insert of an existing
 * identifier overwrites it; resource_hash ties rows to a set that ResourceDao can read back
 * together.
 */
package de.rendavia.mticket.peer.resource

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "resource")
data class ResourceEntity(
    @PrimaryKey @ColumnInfo(name = "identifier") val identifier: String,
    @ColumnInfo(name = "hash") val hash: String,
    @ColumnInfo(name = "mime_type") val mimeType: String,
    @ColumnInfo(name = "size") val size: Int,
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "resource_hash") val resourceHash: String
)
