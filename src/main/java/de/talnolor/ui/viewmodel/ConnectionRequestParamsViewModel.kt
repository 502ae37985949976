package de.talnolor.ui.viewmodel

import de.talnolor.utils.ConnectionRequestParamsAsStringSerializer
import app.core.ConnectionRequestParams
import app.core.ConnectionRequestStore
import app.core.RequestParamsHolder
import kotlinx.serialization.Serializable

/**
 * A ViewModel that holds [ConnectionRequestParams].
 */
class ConnectionRequestParamsViewModel(dataSource: RequestParamsHolder<ConnectionRequestParams>) :
    RequestParamsViewModel<ConnectionRequestParams>(dataSource) {

    /**
     * Defines the scope in which the request params viewmodel and any dependencies of its holder
     * shall live in.
     */
    @Serializable
    sealed class Scope {
        /**
         * Key of the ViewModelStore that ConnectionRequestLazyViewModel uses, so scopes with equal
         * keys share one view model.
         */
        abstract val scopeKey: String
        abstract val holder: RequestParamsHolder<ConnectionRequestParams>

        /**
         * The global request holder.
         */
        @Serializable
        object CurrentGlobalRequest : Scope() {
            override val scopeKey = "de.talnolor.global.currentrequestparams"
            override val holder = ConnectionRequestStore
        }

        /**
         * A new request holder with a value that will be copied from [initialValue].
         */
        @Serializable
        class Local(override val scopeKey: String, @Serializable(with= ConnectionRequestParamsAsStringSerializer::class) val initialValue: ConnectionRequestParams) : Scope() {
            /**
             * A getter, so every read builds a new holder; read it once per view model.
             */
            override val holder: RequestParamsHolder<ConnectionRequestParams>
                get() = RequestParamsHolder(initialValue) { ConnectionRequestParams(it) }
        }
    }

    /**
     * Returns a new instance built from the receiver instead of the receiver itself.
     */
    override fun ConnectionRequestParams.resolveParams(): ConnectionRequestParams {
        return ConnectionRequestParams(this)
    }

}
