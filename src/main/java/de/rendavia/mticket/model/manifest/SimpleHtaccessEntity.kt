/*
 * Room table row that holds the realm, username and password for a protocol, port and host;
 * together those three columns form the composite primary key, so each combination has at most one
 * row.
 */
package de.rendavia.mticket.model.manifest

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "htaccess", primaryKeys = ["port", "protocol", "host"])
data class SimpleHtaccessEntity(
        @ColumnInfo(name = "protocol")
        val protocol: String,

        @ColumnInfo(name = "port")
        val port: Int,

        @ColumnInfo(name = "host")
        val host: String,

        @ColumnInfo(name = "realm")
        val realm: String,

        @ColumnInfo(name = "username")
        val username: String,

        @ColumnInfo(name = "password")
        val password: String
)
