/*
 * Taxi booking details view model built on the shared booking base class. It turns the base's
 * usage data and usage price into display text. Cancel results from operations are posted as
 * one-time events.
 */
package de.talnolor.spf.viewmodel

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import de.talnolor.spf.R
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent

import app.core.ApiClient
import haf.BookingDetailsViewModel
import app.core.OperationResult
import app.core.TaxiResourceHelper

@StabilityInferred(parameters = 0)
internal class TaxiBookingDetailsViewModel(
    application: Application,
    service: ApiClient
) : BookingDetailsViewModel(application, service) {

    private val resourceHelper: TaxiResourceHelper = TaxiResourceHelper(application)

    /**
     * Filled only by onOperationResult when a CANCEL result arrives.
     */
    val cancelEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Missing usage or order id yields an empty string rather than null.
     */
    val bookingNumber = usageData.map { usage ->
        usage?.orderId?.let { resourceHelper.context.getString(R.string.haf_xbook_booking_number, it) } ?: ""
    }

    /**
     * Amount and currency may both be null here.
     */
    val infoText = usagePrice.map { formatter.formatBookingPrice(it?.amount, it?.currency) }

    override fun onOperationResult(operationResult: OperationResult) {
        // Other operation results are ignored.
        when (operationResult.operation) {
            "CANCEL" -> cancelEvent.postEvent(operationResult.success)
        }
    }
}
