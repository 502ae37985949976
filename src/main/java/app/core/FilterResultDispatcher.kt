/*
 * Checks a tariff search request against a filter and reports to a callback either which endpoint
 * is missing or the built tariff request params. The callback always runs on the UI thread. An
 * endpoint counts as missing only when its value is null and the filter neither hides it nor sets
 * start or unfiltered.
 */
package app.core

import androidx.compose.runtime.internal.StabilityInferred
import de.talnolor.utils.AppUtils

@StabilityInferred(parameters = 0)
class FilterResultDispatcher(
    private val request: TariffSearchViewModel,
    private val filter: TariffFilterString,
    private val callback: ResultCallback,
) : Runnable {

    override fun run() {
        val originNotSet = request.origin.value == null && !filter.sHide && !filter.start && !filter.unfiltered
        val destinationNotSet =
            request.destination.value == null && !filter.zHide && !filter.start && !filter.unfiltered

        // When both are missing, only the combined error is sent, not two separate ones.
        if (originNotSet && destinationNotSet) {
            AppUtils.runOnUiThread {
                callback.onError(ErrorReason.ORIGIN_AND_DESTINATION_MISSING)
            }
        } else if (originNotSet) {
            AppUtils.runOnUiThread {
                callback.onError(ErrorReason.ORIGIN_MISSING)
            }
        } else if (destinationNotSet) {
            AppUtils.runOnUiThread {
                callback.onError(ErrorReason.DESTINATION_MISSING)
            }
        } else {
            val result = TariffRequestParams(
                request.origin.value,
                request.destination.value,
                request.date.value,
                request.tariffContext
            )
            AppUtils.runOnUiThread {
                callback.onSuccess(result)
            }
        }
    }

    interface ResultCallback {
        fun onError(error: ErrorReason?)
        fun onSuccess(result: TariffRequestParams?)
    }
}
