/*
 * Builds ViewModels by looking up the requested class in an injected provider map and casting the
 * provided instance to that class.
 */
package de.rendavia.mticket.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Provider

/**
 * [ViewModelProvider.Factory] that creates ViewModels from a map of providers.
 */
class MobileShopViewModelFactory(private val providers: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Keys must match the exact requested class; a missing entry throws.
        val viewModel = modelClass.cast(providers[modelClass]?.get())
                ?: throw IllegalStateException("Provider not found for " + modelClass.getName())
        return viewModel
    }
}
