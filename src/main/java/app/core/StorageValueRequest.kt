package app.core

/**
 * A screen's request for one customer-storage value: the answer goes back to [observer]'s screen
 * with [requestCode] and [screenKey].
 */
class StorageValueRequest(val observer: Observer, val requestCode: Int, val screenKey: String) : StorageValueCallback {

    /** Passes answers to the [screen] that asked. */
    class Observer(val screen: ResultScreen)

    /** A screen that takes the answer to a request it made. */
    interface ResultScreen {
        fun sendResult(requestCode: Int, screenKey: String, status: String, json: String)
    }
}
