package de.talnolor.app.dataflow

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The view model provider of a fragment or an activity. */
object ViewModelProviders {
    @JvmStatic
    fun of(owner: ViewModelStoreOwner): ViewModelProvider = ViewModelProvider(owner)
}
