/*
 * Turns one shared order LiveData into the display strings of a taxi order. In the init block,
 * each text field is a Transformations.map over the order stream with a mapper that is given this
 * view model, so each text is recomputed whenever the order changes. hasStatus is derived from
 * statusText rather than from the order. extractRequestProperties reads the offer request
 * properties of the order's first item.
 */
package app.core

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import de.talnolor.spf.service.GefosOfferRequestProperties
import de.talnolor.spf.service.TaxiOrderItemResponseDto

/**
 * Viewmodel for taxi orders
 */
@StabilityInferred(parameters = 0)
class TaxiOrderViewModel(val context: Context, orderLiveData: MutableLiveData<OrderWrapper>)  {
    val arrivalText: LiveData<String?>
    val dateText: LiveData<String?>
    val departureText: LiveData<String?>
    val hasStatus: LiveData<Boolean?>
    val passengerText: LiveData<String?>
    val priceText: LiveData<String?>
    val statusText: LiveData<String?>

    /**
     * Every read-only LiveData field is assigned exactly once here.
     */
    init {
        val hotlineText = Transformations.map<OrderWrapper, String?>(
            orderLiveData,
            TaxiContactHotlineMapper(this)
        )
        departureText = Transformations.map(
            orderLiveData,
            OrderDepartureMapper(this)
        )
        arrivalText = Transformations.map(
            orderLiveData,
            OrderArrivalMapper(this)
        )
        dateText = Transformations.map(
            orderLiveData,
            AddressLabelFormatter(this)
        )
        priceText = Transformations.map(
            orderLiveData,
            OrderPassengerMapper(this)
        )
        passengerText = Transformations.map(
            orderLiveData,
            FeaturesSummaryFormatter(this)
        )
        statusText = Transformations.map(
            orderLiveData,
            OrderDateTextMapper(this)
        )
        Transformations.map(
            hotlineText,
            NonEmptyStringPredicate2.INSTANCE
        )
        // This must follow the assignment of statusText, because it maps that stream.
        hasStatus = Transformations.map(
            statusText,
            StatusVisibilityMapper.INSTANCE
        )
        Transformations.map(
            orderLiveData,
            RouteEndpointsMapper(this)
        )
    }

    companion object {
        @JvmStatic
        fun extractRequestProperties(viewModel: TaxiOrderViewModel, orderWrapper: OrderWrapper): GefosOfferRequestProperties? {
            // Only the first item of the order response is looked at.
            val taxiItem = CollectionUtils.firstElement(orderWrapper.orderResponse.items)
            // The result is null when the first item is not a TaxiOrderItemResponseDto or when it
            // has no offer.
            return if (taxiItem is TaxiOrderItemResponseDto) taxiItem.offer?.requestProperties else null
        }
    }
}
