/*
 * Holds a single state for both loading and saving: Idle before any request, Loading while one
 * runs, then Receive for a load or Send for a save. Each of these ends as Success with the parsed
 * response or as Error with the thrown exception.
 */
package de.rendavia.mticket.fragment.customerdata

import de.rendavia.mticket.model.customer.CustomerDataFieldsResponse
import de.rendavia.mticket.model.customer.CustomerDataSaveResponse

/**
 * Where loading and saving the customer's data stands.
 */
sealed class CustomerDataState {
    object Idle : CustomerDataState()

    object Loading : CustomerDataState()

    sealed class Receive : CustomerDataState() {
        data class Success(val data: CustomerDataFieldsResponse) : Receive()

        data class Error(val throwable: Throwable) : Receive()
    }

    sealed class Send : CustomerDataState() {
        data class Success(val data: CustomerDataSaveResponse) : Send()

        data class Error(val throwable: Throwable) : Send()
    }
}
