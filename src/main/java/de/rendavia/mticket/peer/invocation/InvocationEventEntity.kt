/*
 * Room entity for one recorded invocation in the invocation table. Time is the primary key, so a
 * second event with the same time replaces the first under the DAO's REPLACE insert.
 */
package de.rendavia.mticket.peer.invocation

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "invocation")
data class InvocationEventEntity(
    @ColumnInfo(name = "time")
    @PrimaryKey
    val time: Long,
    @ColumnInfo(name = "kind")
    val kind: Int,
    @ColumnInfo(name = "method")
    val method: String,
    @ColumnInfo(name = "args")
    val args: String,
    @ColumnInfo(name = "result")
    val result: String,
    @ColumnInfo(name = "exception")
    val exception: String?
)
