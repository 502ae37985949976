/*
 * Bike booking details view model built on the shared booking base class. It derives screen values
 * from the base's order data, usage data and usage state. These include lock type, unlock
 * availability, lock hints, bike details and the tariff subtitle. Loading an order also refreshes
 * usage. Operations go out through startOperation. Their results come back in onOperationResult,
 * where unlock outcomes become one-time events.
 */
package de.talnolor.spf.viewmodel

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import de.talnolor.spf.R
import de.talnolor.spf.service.GeoLocation
import de.talnolor.spf.service.NextBikeOrderItemResponseDto
import de.talnolor.spf.service.NextbikeBookingStateProperties
import de.talnolor.spf.service.OperationDto
import de.talnolor.spf.service.OperationParameters
import de.talnolor.utils.getCurrencyString
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.postEvent

import app.core.ApiClient
import haf.BookingDetailsViewModel
import app.core.NextbikePriceFormatter
import app.core.OperationResult
import app.core.OrderWrapper
import app.core.PriceFormatter
import app.core.UsageState

@StabilityInferred(parameters = 0)
internal class NextbikeBookingDetailsViewModel(
        application: Application,
        service: ApiClient
) : BookingDetailsViewModel(application, service) {

    private val resourceHelper = NextbikePriceFormatter(application)

    // Whether the booked bike has an analog code lock or a fork lock
    val hasCodeLock = orderData.map {
        // Only the first order item is checked. An item that is not a Nextbike item yields null
        // lock types.
        val lockTypes = (it?.orderResponse?.items?.firstOrNull() as? NextBikeOrderItemResponseDto)?.offer?.offerProperties?.lockTypes
        // Comparing with true turns missing lock types into false.
        lockTypes?.any { it == "analog_code_lock" || it == "fork_lock" } == true
    }

    /**
     * Any other properties type maps to null, so code, returnViaApp, bikeType and the bike number
     * all see null.
     */
    private val data = usageData.map { it?.descriptor?.properties as? NextbikeBookingStateProperties }

    val code = data.map { it?.code }

    /**
     * A null loading value counts as not loading. Unlocking also needs a confirmed lock without a
     * code, so a null hasCodeLock keeps it disabled.
     */
    val unlockEnabled = multiMapLiveData(loading, hasCodeLock) { loading, hasCodeLock ->
        loading != true && hasCodeLock == false
    }

    /**
     * True shows the enter-code hint; false shows the open-lock description.
     */
    val lockHint = hasCodeLock.map {
        resourceHelper.context.getString(if (it) R.string.haf_xbook_nextbike_enter_code else R.string.haf_xbook_nextbike_open_lock_descr)
    }

    val lockButtonText = hasCodeLock.map {
        resourceHelper.context.getString(if (it) R.string.haf_back else R.string.haf_xbook_open)
    }

    /**
     * The same object is also exposed read-only below.
     */
    val unlockEvent = MutableLiveData<Event<Boolean>>()

    val unlockEventData: LiveData<Event<Boolean>> = unlockEvent

    val returnViaApp = data.map { it?.returnViaApp }

    val bikeType = data.map { it?.bikeType }

    val bikeNumberText = data.map { resourceHelper.context.getString(R.string.haf_xbook_nextbike_no, it?.bikeNumber) }

    /**
     * Any other state, including null, gives false.
     */
    val isActiveState = usageStateData.map { it == UsageState.IN_USE || it == UsageState.NOT_USED }

    /**
     * The base class formats prices through the same helper used for the subtitle.
     */
    override val formatter: PriceFormatter get() = resourceHelper

    override suspend fun loadOrder(orderId: String) {
        super.loadOrder(orderId)
        // Runs after the base load completes, so usage refreshes only once the order has been
        // loaded.
        updateUsage()
    }

    // Tariff info built from the free time, running price and running interval of the offer
    override fun getSubtitle(order: OrderWrapper?): String? {

        // Returns null when there are no items, the first item is not a Nextbike item, or it has
        // no offer.
        val nextbikeProps = (order?.orderResponse?.items?.firstOrNull() as? NextBikeOrderItemResponseDto)?.offer ?: return null

        val nextbikeOfferProps = nextbikeProps.offerProperties ?: return null

        return resourceHelper.run {
            val freeTime = nextbikeOfferProps.rentalFreeTimeInSec ?: 0
            val priceAfter = nextbikeOfferProps.rentalRunningPrice ?: 0
            val timeAfter = nextbikeOfferProps.rentalRunningIntervalInSec ?: 0
            // Missing values count as 0. The free-time wording is chosen only when freeTime > 0.
            val freeTimeStringId = if (freeTime > 0) R.string.haf_xbook_nextbike_tariff_info_with_free_time else R.string.haf_xbook_nextbike_tariff_info
            // Seconds become whole minutes by integer division. For example, free 1800 s and
            // interval 900 s give 30 and 15, and 90 s gives 1. The price is formatted as EUR.
            return@run context.getString(freeTimeStringId, freeTime / 60, context.getCurrencyString(priceAfter, "EUR"), timeAfter / 60)
        }
    }

    override fun onOperationResult(operationResult: OperationResult) {
        // Only UNLOCK_VEHICLE is handled; any other operation result is ignored.
        when (operationResult.operation) {
            "UNLOCK_VEHICLE" -> unlockEvent.postEvent(operationResult.success)
        }
    }

    /** A lock without a code is opened by the unlock operation; its result comes as [unlockEvent]. */
    suspend fun fetchCodeLock() = startOperation(null, "UNLOCK_VEHICLE")

    /**
     * A null location sends the operation without parameters.
     */
    fun startOperation(location: GeoLocation?, action: String) =
            executeOperation(OperationDto(action, location?.let { OperationParameters(it.lat, it.lng) }))
}
