package de.rendavia.mticket.model.ticket

import com.google.gson.annotations.SerializedName

/** Asks the server to move a ticket to this device: the ticket's purchase and, for secured tickets, the device's key. */
class ClaimTicketRequestBody(
    @SerializedName("purchase_id") val purchaseId: String?,
) {
    @SerializedName("device_identifier")
    var deviceIdentifier: String? = null
}
