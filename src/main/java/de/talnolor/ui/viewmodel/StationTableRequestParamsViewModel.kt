package de.talnolor.ui.viewmodel

import app.core.DepartureRequestRepository
import app.core.RequestParamsHolder
import app.core.StationBoardRequest
import kotlinx.serialization.Serializable

/**
 * A ViewModel that holds [StationBoardRequest] params.
 */
class StationTableRequestParamsViewModel(dataSource: RequestParamsHolder<StationBoardRequest>) : RequestParamsViewModel<StationBoardRequest>(dataSource) {

    /**
     * Defines the scope in which the request params viewmodel and any dependencies of its holder
     * shall live in.
     */
    @Serializable
    sealed class Scope {
        abstract val scopeKey: String
        abstract val holder: RequestParamsHolder<StationBoardRequest>

        /**
         * The global request holder.
         */
        @Serializable
        object CurrentGlobalRequest : Scope() {
            // Scopes with equal keys resolve to the same ViewModelStore.
            override val scopeKey = "de.talnolor.global.currentrequestparams"
            // A shared repository, so every view model in this scope works on the same request.
            override val holder = DepartureRequestRepository
        }
    }

    /**
     * Returns a new instance built from the receiver instead of the receiver itself.
     */
    override fun StationBoardRequest.resolveParams(): StationBoardRequest {
        return StationBoardRequest(this)
    }

}
