/*
 * Sends a receipt request for one ticket and exposes the outcome as state flows.
 * executeReceiptRequest runs on the IO dispatcher, sets loading, builds the request from the
 * optional email and ticket meta, then puts the response in receipt or the thrown error in error
 * before clearing loading. Stored htaccess entries are offered as a separate flow.
 */
package de.rendavia.mticket.fragment.receipt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.rendavia.mobileservice.receipt.dto.ReceiptRequestDto
import de.rendavia.mobileservice.receipt.dto.ReceiptResponseDto
import de.rendavia.mobileservice.receipt.dto.TicketDto
import de.rendavia.mticket.model.manifest.HtaccessRepository
import de.rendavia.mticket.model.manifest.SimpleHtaccessStorageEntry
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.utils.CoDispatchers

import app.core.ApiResult
import app.core.ReceiptService
import app.core.UiResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ReceiptViewModel(
    htaccessRepository: HtaccessRepository,
    private val coDispatchers: CoDispatchers,
    private val receiptRequestHandler: ReceiptService
) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _receipt = MutableStateFlow<ReceiptResponseDto?>(null)
    val receipt = _receipt as StateFlow<ReceiptResponseDto?>

    private val _error = MutableStateFlow<UiResult<Throwable>>(UiResult.Empty)
    val error = _error as StateFlow<UiResult<Throwable>>

    /**
     * Keeps the repository flow collected for 5000 ms after the last collector leaves and starts
     * as an empty list.
     */
    val htAccessEntries: StateFlow<List<SimpleHtaccessStorageEntry>> = htaccessRepository.getAllAsFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun executeReceiptRequest(
        email: String?,
        meta: BaseTicketMeta?
    ) {
        viewModelScope.launch(coDispatchers.io) {
            _loading.value = true
            try {
                // Always exactly one ticket; with a null meta both of its ids are null.
                val tickets = listOf(
                    TicketDto(
                        purchase_id = meta?.purchaseId,
                        customer_code = meta?.customerCode
                    )
                )
                // A null or empty email selects "app"; any non-empty email, such as "x", selects
                // "email".
                val deliveryMethod = if (email.isNullOrEmpty()) DeliveryMethod.App.method else DeliveryMethod.Email.method
                val receiptRequest = ReceiptRequestDto(
                    tickets = tickets,
                    delivery_method = deliveryMethod,
                    email = email
                )
                val result = receiptRequestHandler.requestReceipt(receiptRequest)

                // Any result other than DataResult makes this cast throw, and the catch turns that
                // into an error value; neither flow is reset, so an earlier receipt or error
                // remains.
                _receipt.value = (result as ApiResult.DataResult<ReceiptResponseDto>).data
            } catch (e: Throwable) {
                _error.value = UiResult(e)
            }
            // Runs after both success and a caught failure, because the catch does not rethrow.
            _loading.value = false
        }
    }

    /**
     * Holds the delivery_method strings sent to the service.
     */
    sealed class DeliveryMethod(val method: String) {
        object App : DeliveryMethod("app")
        object Email : DeliveryMethod("email")
    }
}
