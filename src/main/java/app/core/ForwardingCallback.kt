/*
 * Routes callbacks from three listener interfaces to one target object, casting the target to the
 * type each callback expects. A picked location goes to ExpandableMapScreen.selectLocation. A
 * storage load or failure answers the StorageValueRequest's screen with "ok" or "error". A built
 * summary goes to ProductFragment.onFavoriteSummaryBuilt. If the target's runtime type does not
 * match the callback that fires, the cast throws ClassCastException.
 */
package app.core

import de.rendavia.mticket.buyticket.product.ProductFragment
import de.rendavia.mticket.model.SummaryResult
import de.rendavia.mticket.model.storage.StorageItem
import de.rendavia.mticket.peer.storage.GetStorageCallback
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.view.FieldHandler
import de.talnolor.data.Location
import org.json.JSONObject

/**
 * Forwarding wrapper for single-method callback adapters.
 */
class ForwardingCallback(val target: Any) :
    FieldHandler.SummaryResultCallback,
    LocationSearchProvider2.OnSelectionListener,
    GetStorageCallback<Any?> {

    // OnSelectionListener
    override fun onLocationPicked(location: Location?, id: Int) {
        val dispatcher = target as ExpandableMapScreen
        dispatcher.selectLocation(location)
    }

    // GetStorageCallback
    override fun onLoaded(result: Any?) {
        val callback = target as StorageValueCallback
        // A null result passes this nullable cast and leaves value null.
        val item = result as StorageItem?
        val key = item?.key
        val value = item?.value
        // The same target must be both a StorageValueCallback and a StorageValueRequest, or one of
        // the two casts throws.
        val request = callback as StorageValueRequest
        // A null value becomes the string "null", so a missing item gives {"value":"null"}, while
        // abc gives {"value":"abc"}.
        request.observer.screen.sendResult(
            request.requestCode,
            request.screenKey,
            "ok",
            "{\"value\":" + JSONObject.quote(value.toString()) + "}"
        )
    }

    override fun onFailed(status: HttpResponseStatus?) {
        val request = target as StorageValueRequest
        request.observer.screen.sendResult(request.requestCode, request.screenKey, "error", "{}")
    }

    // SummaryResultCallback
    override fun onSummaryResultBuilt(result: SummaryResult?) {
        val fragment = target as ProductFragment
        ProductFragment.onFavoriteSummaryBuilt(fragment, result)
    }
}
