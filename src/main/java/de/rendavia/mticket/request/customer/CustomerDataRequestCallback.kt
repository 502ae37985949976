package de.rendavia.mticket.request.customer

import de.rendavia.mticket.request.HttpResponseStatus

/** The outcome of TickeosLibrary.requestCustomerData: the customer's data as JSON, or the failure. */
interface CustomerDataRequestCallback {
    fun onSuccess(customerData: String)
    fun onError(status: HttpResponseStatus)
}
