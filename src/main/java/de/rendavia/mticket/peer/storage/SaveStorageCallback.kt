package de.rendavia.mticket.peer.storage

import de.rendavia.mticket.request.HttpResponseStatus

/** The outcome of saving into the customer storage (TickeosLibrary.saveIntoCustomerStorage). */
interface SaveStorageCallback<T> {
    fun onSaved()
    fun onRejected(item: T, status: HttpResponseStatus?, message: String?)
}
