package app.core

import de.talnolor.data.Connection

/**
 * Takes the request an [AlternativesLoader] loaded the connection with as the pending request of
 * [actions], then tells [callback]; a failed load leaves the request unset.
 */
class AlternativesConnectionCallback(val actions: PushAboActions, val callback: PushAboActions.AlertCallback) : AlternativesLoader.Callback {
    override fun onConnectionLoaded(connection: Connection, requestParams: AboParams) {
        val params = AboParams(requestParams)
        params.searchAlternatives = true
        actions.pendingRequest = params
        actions.refreshRequest()
        callback.onFinished()
    }

    override fun onLoadFailed() {}
}
