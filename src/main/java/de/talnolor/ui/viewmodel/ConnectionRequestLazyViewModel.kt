package de.talnolor.ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.core.ScopedViewModelStoreProducer

/**
 * A LazyViewModel responsible for getting a connection request view model
 * from a specific [ConnectionRequestParamsViewModel.Scope] with a corresponding [Fragment].
 */
class ConnectionRequestLazyViewModel(private val fragment: Fragment, private val scopeProvider: () -> ConnectionRequestParamsViewModel.Scope) : () -> ConnectionRequestParamsViewModel {

    /**
     * scopeProvider runs here and again in the factory, so it should return the same scope each
     * time.
     */
    override fun invoke(): ConnectionRequestParamsViewModel {
        val scopeKey = scopeProvider().scopeKey
        // Reading value resolves the lazy at once; the factory runs only if the store has no
        // instance for this key.
        return fragment.createViewModelLazy(viewModelClass = ConnectionRequestParamsViewModel::class,
            storeProducer = ScopedViewModelStoreProducer(fragment, scopeKey),
            factoryProducer = {
                RequestParamsViewModel.Factory(fragment) {
                    ConnectionRequestParamsViewModel(scopeProvider().holder)
                }
            }).value
    }

}

/**
 * The [ConnectionRequestParamsViewModel] of the scope [scopeProvider] gives, looked up on first use.
 */
fun connectionRequestLazyViewModel(fragment: Fragment, scopeProvider: () -> ConnectionRequestParamsViewModel.Scope): Lazy<ConnectionRequestParamsViewModel> =
    lazy(ConnectionRequestLazyViewModel(fragment, scopeProvider))
