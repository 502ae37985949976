/*
 * Defines the Room row stored in the ticket_meta table, one record of ticket metadata keyed by
 * meta_id. Each property maps to the column named in its ColumnInfo, and the nullable properties
 * are the columns that accept NULL.
 */
package de.rendavia.mticket.peer.ticket

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only hasTemplate is declared var, so it is the one property that can change on an instance in
 * place; any other change needs a copy. The two ticket security columns declare a default of 0.
 * Room stores Boolean as an integer, so a row with no value for them reads as false.
 */
@Entity(tableName = "ticket_meta")
data class TicketMetaEntity(

    @PrimaryKey
    @ColumnInfo(name = "meta_id")
    val metaId: String,

    @ColumnInfo(name = "purchase_id")
    val purchaseId: String,

    @ColumnInfo(name = "title")
    val title: String,

    @ColumnInfo(name = "description")
    val description: String?,

    @ColumnInfo(name = "anonymous")
    val anonymous: Boolean,

    @ColumnInfo(name = "customer_code")
    val customerCode: String,

    @ColumnInfo(name = "validity_begin")
    val validityBegin: Long,

    @ColumnInfo(name = "validity_end")
    val validityEnd: Long,

    @ColumnInfo(name = "display_validity_end")
    val displayValidityEnd: Long,

    @ColumnInfo(name = "display_ticket_template_end")
    val displayTicketTemplateEnd: Long,

    @ColumnInfo(name = "valid_date_time")
    val validDateTime: String?,

    @ColumnInfo(name = "purchase_timestamp")
    val purchaseTimestamp: Long,

    @ColumnInfo(name = "distribution_method")
    val distributionMethod: String,

    @ColumnInfo(name = "next_actions")
    val nextActions: String,

    @ColumnInfo(name = "price")
    val price: String?,

    @ColumnInfo(name = "vat")
    val vat: String?,

    @ColumnInfo(name = "currency")
    val currency: String?,

    @ColumnInfo(name = "device_identifier")
    val deviceIdentifier: String?,

    @ColumnInfo(name = "activation")
    val activation: String,

    @ColumnInfo(name = "return_trip_validity_begin")
    val returnTripValidityBegin: Long?,

    @ColumnInfo(name = "return_trip_validity_end")
    val returnTripValidityEnd: Long?,

    @ColumnInfo(name = "has_template")
    var hasTemplate: Boolean,

    @ColumnInfo(name = "loading")
    val loading: Boolean,

    @ColumnInfo(name = "download_error")
    val hasDownloadError: Boolean,

    @ColumnInfo(name = "ticket_security_enabled", defaultValue = "0")
    val ticketSecurityEnabled: Boolean,

    @ColumnInfo(name = "ticket_security_fallback", defaultValue = "0")
    val ticketSecurityFallback: Boolean,
)
