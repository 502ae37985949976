/*
 * Supplies a StationTableRequestParamsViewModel keyed by the scope's scopeKey, so each scope gets
 * its own instance, built from the scope's holder. Each invocation calls scopeProvider again and
 * reads the lazy's value.
 */
package de.talnolor.ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.core.FragmentDataflowLambda

class StationTableViewModelLazy(private val fragment: Fragment, val scopeProvider: () -> StationTableRequestParamsViewModel.Scope): () -> StationTableRequestParamsViewModel by {
    val key = scopeProvider().scopeKey

    fragment.createViewModelLazy(
        StationTableRequestParamsViewModel::class,
        FragmentDataflowLambda(fragment, key),
        factoryProducer = {
            RequestParamsViewModel.Factory(fragment) {
                StationTableRequestParamsViewModel(scopeProvider().holder)
            }
        }
    ).value
}
