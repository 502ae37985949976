package de.rendavia.mticket.fragment.seasonticketmanagement

import android.os.Bundle

/**
 * Receives the arguments of the storable product screen that edits a season ticket.
 */
fun interface EditSeasonTicketCallback {
    fun onEditSeasonTicketBundle(bundle: Bundle)
}
