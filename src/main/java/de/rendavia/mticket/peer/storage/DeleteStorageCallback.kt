package de.rendavia.mticket.peer.storage

import de.rendavia.mticket.request.HttpResponseStatus

/** The outcome of deleting from the customer storage (TickeosLibrary.deleteFromCustomerStorage). */
interface DeleteStorageCallback {
    fun onDeleted(deletedCount: Int)
    fun onError(status: HttpResponseStatus?) {}
}
