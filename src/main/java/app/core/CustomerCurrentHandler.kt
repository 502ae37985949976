package app.core

import de.rendavia.mobileservice.customer.current.dto.CustomerCurrentDto

/** The logged-in customer's stored data. */
interface CustomerCurrentHandler {
    suspend fun request(): ApiResult.DataResult<CustomerCurrentDto>
}
