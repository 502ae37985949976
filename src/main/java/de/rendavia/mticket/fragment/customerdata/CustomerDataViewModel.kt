/*
 * Both calls share one state flow. Each sets Loading, runs the repository call on the IO
 * dispatcher, and then replaces the state with Success holding the response made by fromDto, or
 * with Error holding the exception. The calls run in viewModelScope, so they are cancelled when
 * the view model is cleared. Two calls at once are not ordered, and whichever finishes last sets
 * the final state.
 */
package de.rendavia.mticket.fragment.customerdata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.CustomerDataRepository
import com.google.gson.JsonObject
import de.rendavia.mticket.model.customer.CustomerDataFieldsResponse
import de.rendavia.mticket.model.customer.CustomerDataSaveResponse
import de.rendavia.mticket.utils.CoDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the customer data form (its layout blocks with the stored values) and sends the edited
 * values back.
 */
class CustomerDataViewModel(
    private val coDispatchers: CoDispatchers,
    private val customerDataRequestHandler: CustomerDataRepository,
) : ViewModel() {

    private val _customerDataState = MutableStateFlow<CustomerDataState>(CustomerDataState.Idle)
    val customerDataState: StateFlow<CustomerDataState> = _customerDataState

    fun getCustomerData() {
        viewModelScope.launch {
            _customerDataState.value = CustomerDataState.Loading
            _customerDataState.value = try {
                val result = withContext(coDispatchers.io) { customerDataRequestHandler.getCustomerDataFields() }
                // A failure in reading result.value or in fromDto is caught too and becomes a
                // Receive.Error.
                CustomerDataState.Receive.Success(CustomerDataFieldsResponse.fromDto(result.value))
            } catch (e: Exception) {
                CustomerDataState.Receive.Error(e)
            }
        }
    }

    fun sendCustomerData(json: JsonObject?) {
        viewModelScope.launch {
            _customerDataState.value = CustomerDataState.Loading
            _customerDataState.value = try {
                val result = withContext(coDispatchers.io) {
                    // A null json is sent as an empty Gson object, whose string form is {}.
                    customerDataRequestHandler.saveCustomerData((json ?: JsonObject()).toString())
                }
                CustomerDataState.Send.Success(CustomerDataSaveResponse.fromDto(result.value))
            } catch (e: Exception) {
                CustomerDataState.Send.Error(e)
            }
        }
    }
}
