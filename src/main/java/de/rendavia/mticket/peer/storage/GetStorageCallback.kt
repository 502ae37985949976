package de.rendavia.mticket.peer.storage

import de.rendavia.mticket.request.HttpResponseStatus

/** The outcome of reading the customer storage (TickeosLibrary.getFromCustomerStorage). */
interface GetStorageCallback<T> {
    fun onLoaded(result: T?)
    fun onFailed(status: HttpResponseStatus?)
}
