package app.core

/** Requests of a screen's connection search, reported to its [Callback]. */
interface RequestController {

    /** Told when the connection for a request was loaded, or why it was not. */
    interface Callback {
        fun onConnectionLoaded(requestParams: RequestParams3, isTalnolorContext: Boolean)

        fun onConnectionError(requestParams: RequestParams3, errorMessage: String?)
    }
}
