/*
 * Extends the shared booking-details view model for rental offers, turning the loaded order and
 * usage data into display LiveData. loadOrder runs the parent load and then calls updateUsage.
 * usageData feeds bookingStateProperties, which drives the vehicle title, battery text and bookee
 * type, and isBikeInUse combines that type with usage state and canExecute. requestOperation
 * builds an OperationDto for executeOperation, and a failed result posts a navigation event.
 */
package de.talnolor.spf.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.spf.service.GeoLocation
import de.talnolor.spf.service.OperationDto
import de.talnolor.spf.service.OperationParameters
import de.talnolor.spf.service.TierBookingStateProperties
import de.talnolor.spf.service.TierOrderItemResponseDto
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.postEvent
import app.core.ApiClient
import haf.BookingDetailsViewModel
import app.core.OperationResult
import app.core.OrderWrapper
import app.core.TierFormatter
import app.core.UsageState

class TierBookingDetailsViewModel(application: Application, service: ApiClient) : BookingDetailsViewModel(application, service) {

    override val formatter = TierFormatter(application)
    val isLoading = MutableLiveData(false)
    override suspend fun loadOrder(orderId: String) {
        super.loadOrder(orderId)
        updateUsage()
    }

    public override fun getSubtitle(wrapper: OrderWrapper?): String? {
        // Only the first order item is read, and only if it is a TierOrderItemResponseDto;
        // otherwise all three values reach the formatter as null.
        val itemResponse = wrapper?.orderResponse?.items?.firstOrNull() as? TierOrderItemResponseDto
        val properties = itemResponse?.offer?.offerProperties
        return formatter.formatStartAndRunningPrice(
            properties?.rentalStartPrice,
            properties?.rentalRunningPricePerMinute,
            properties?.currency
        )
    }

    /**
     * A null subtitle maps to null rather than false, so observers must treat null as no booking
     * id.
     */
    val hasBookingId = subtitle.map { it?.isNotBlank() }

    @Suppress("UNCHECKED_CAST")
    val bookingStateProperties =
        usageData.map { usage -> usage?.descriptor?.properties as? TierBookingStateProperties }

    override fun onOperationResult(operationResult: OperationResult) {
        // Only failures post a navigation event; a successful result triggers nothing here.
        if (!operationResult.success)
            navigationEvent.postEvent()
    }

    val vehicleTitle = bookingStateProperties.map {
        formatter.vehicleTitle((it as? TierBookingStateProperties)?.vehicleCode)
    }

    val batteryLevelText = bookingStateProperties.map {
        formatter.batteryLevel((it as? TierBookingStateProperties)?.batteryLevel)
    }

    val bookeeType = bookingStateProperties.map { (it as? TierBookingStateProperties)?.bookee?.type }

    // True only while a bike is in use and operations on it can be executed
    val isBikeInUse = multiMapLiveData(bookeeType, usageStateData, canExecute ){ type, usage , canExecute ->
        canExecute == true && type == "BIKE" && usage == UsageState.IN_USE
    }

    fun requestOperation(location: GeoLocation?, operation: String?) {
        // A null location yields null parameters rather than a zero coordinate pair.
        val opParams: OperationParameters? = location?.let {
            OperationParameters(it.lat, it.lng)
        }
        // A null operation is sent as an empty string.
        executeOperation(
            OperationDto(
                operation = operation ?: "",
                parameters = opParams
            )
        )
    }
}
