package de.rendavia.mticket.model.ticket

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Base Room database entity for tickets.
 *
 * @constructor Creates a new base ticket entry.
 * @param ticketId The unique identifier for the ticket (primary key).
 * @param purchaseId The identifier of the purchase this ticket belongs to.
 * @param meta The meta information of the ticket.
 * @param metaSignature The signature for the meta information.
 * @param template The template of the ticket.
 * @param templateSignature The signature for the template.
 * @param certificate The certificate of the ticket.
 * @param aztecContent The content of the Aztec code.
 */
@Entity(tableName = "ticket")
data class BaseTicketEntity(
    @PrimaryKey
    @ColumnInfo(name = "ticket_id")
    val ticketId: String,

    @ColumnInfo(name = "purchase_id")
    val purchaseId: String,

    @ColumnInfo(name = "meta")
    val meta: String,

    @ColumnInfo(name = "meta_signature")
    val metaSignature: String?,

    @ColumnInfo(name = "template")
    val template: String?,

    @ColumnInfo(name = "template_signature")
    val templateSignature: String?,

    @ColumnInfo(name = "certificate")
    val certificate: String?,

    @ColumnInfo(name = "aztec_content")
    val aztecContent: String?
)
