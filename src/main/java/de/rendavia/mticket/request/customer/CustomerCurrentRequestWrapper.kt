/*
 * Loads the current customer's data in the background and reports it through a callback. The
 * handler's request runs on the io dispatcher. The result is then delivered on the main
 * dispatcher, either as CustomerData built by toModel and converted with toJson, or as an error
 * status.
 */
package de.rendavia.mticket.request.customer

import app.core.CustomerCurrentRequestHandler as CustomerDataRequestHandler
import de.rendavia.mobileservice.customer.current.dto.CustomerCurrentDto
import de.rendavia.mticket.model.customer.CustomerData
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.utils.CoDispatchers
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerCurrentRequestWrapper(
    private val customerDataRequestHandler: CustomerDataRequestHandler,
    private val coDispatchers: CoDispatchers,
) {

    /**
     * Fields are matched by position, so this order must follow CustomerData's constructor; if two
     * neighbouring parameters share a type, swapping them would still compile.
     */
    fun toModel(dto: CustomerCurrentDto) = CustomerData(dto.salutation,
        dto.title,
        dto.firstName,
        dto.lastName,
        dto.company,
        dto.coName,
        dto.phone,
        dto.mobilePhone,
        dto.email,
        dto.birthday,
        dto.addressAddition,
        dto.street,
        dto.streetNumber,
        dto.streetNumberAddition,
        dto.postalCode,
        dto.city,
        dto.country
    )

    fun getCustomerCurrentData(customerDataRequestCallback: CustomerDataRequestCallback) {
        // Each call builds its own scope and does not store it, so the request runs apart from any
        // caller's lifecycle.
        CoroutineScope(coDispatchers.io).launch {
            val response = try {
                customerDataRequestHandler.request()
            } catch (e: Throwable) {
                // Anything thrown by the request is reported as status -1, on the main dispatcher.
                withContext(coDispatchers.main) {
                    customerDataRequestCallback.onError(HttpResponseStatus(-1))
                }
                return@launch
            }
            withContext(coDispatchers.main) {
                val statusCode = response.statusCode
                // Only 200 succeeds; a 204 or 404, for example, reaches onError as that same code.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    customerDataRequestCallback.onSuccess(toModel(response.value).toJson())
                } else {
                    customerDataRequestCallback.onError(HttpResponseStatus(statusCode))
                }
            }
        }
    }
}
