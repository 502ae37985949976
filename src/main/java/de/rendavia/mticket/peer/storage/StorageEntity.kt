/*
 * Each row holds one named storage, with its whole content kept as a single string in json_map.
 */
package de.rendavia.mticket.peer.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "customer_storage")
data class StorageEntity(
        @PrimaryKey @ColumnInfo(name = "name") val storageName: String,
        @ColumnInfo(name = "json_map") val data: String
)
