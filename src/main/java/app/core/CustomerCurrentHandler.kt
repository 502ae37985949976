package app.core

import de.rendavia.mobileservice.customer.current.dto.CustomerCurrentDto

/** The logged-in customer's stored data (the DI graph's name for it). */
interface CustomerCurrentRequestHandler {
    suspend fun request(): ApiResult.DataResult<CustomerCurrentDto>
}

/** The logged-in customer's stored data (the network module's name for it). */
interface CustomerCurrentHandler : CustomerCurrentRequestHandler
