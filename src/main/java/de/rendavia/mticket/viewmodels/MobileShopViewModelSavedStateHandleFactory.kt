/*
 * Creates ViewModels for a SavedStateRegistryOwner, giving each a SavedStateHandle through the
 * saved-state factory registered for its class and otherwise using the plain provider map. The
 * nested Factory interface builds one instance per owner, with optional default arguments.
 */
package de.rendavia.mticket.viewmodels

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import javax.inject.Provider

/**
 * Creates ViewModels through [SavedStateViewModelFactory]s that get a [SavedStateHandle],
 * falling back to the plain providers.
 */
class MobileShopViewModelSavedStateHandleFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val providers: Map<Class<out ViewModel>, Provider<ViewModel?>>,
    private val savedStateProviders: Map<Class<out ViewModel>, SavedStateViewModelFactory<*>>
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val savedStateFactory = savedStateProviders[modelClass]
        val simpleFactory = providers[modelClass]
        // A saved-state factory wins over a plain provider for the same class; if neither yields
        // an instance, creation throws.
        val viewModel = modelClass.cast(savedStateFactory?.create(handle) ?: simpleFactory?.get())
                ?: throw IllegalStateException("Provider not found for " + modelClass.getName())
        return viewModel
    }

    interface Factory {
        fun create(owner: SavedStateRegistryOwner, defaultArgs: Bundle? = null): MobileShopViewModelSavedStateHandleFactory
    }
}
