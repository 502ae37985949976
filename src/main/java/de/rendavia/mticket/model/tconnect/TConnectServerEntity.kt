package de.rendavia.mticket.model.tconnect

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room database entity representing a T-Connect server configuration.
 *
 * @constructor Creates a new T-Connect server entry.
 * @param id The unique identifier for the server (primary key).
 * @param label The display name of the server.
 * @param authUri The authentication endpoint URI.
 * @param doneUri The callback URI when authentication is done.
 * @param registrationDoneUri The callback URI when registration is done (optional).
 * @param requestCodeParam The query parameter name for the code in callbacks (optional).
 * @param requestErrorParam The query parameter name for errors in callbacks (optional).
 * @param requestErrorDescriptionParam The query parameter name for error descriptions (optional).
 * @param logoIdentifier Identifier of the logo (optional).
 */
@Entity(tableName = "tconnect_server")
data class TConnectServerEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    val label: String,

    val authUri: String,

    val doneUri: String,

    val registrationDoneUri: String?,

    val requestCodeParam: String?,

    val requestErrorParam: String?,

    val requestErrorDescriptionParam: String?,

    val logoIdentifier: String?
)
