/*
 * Holds the request parameters for a screen. They start from dataSource.currentParams() and follow
 * dataSource.liveParams for as long as the view model lives. Readers use requestParams or its
 * three aliases, which all return the same LiveData. Writers use modifyParams or setParams, and
 * both pass the value through the subclass's resolveParams before publishing it.
 */
package de.talnolor.ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.core.RequestParams
import app.core.RequestParamsFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

abstract class RequestParamsViewModel<T: RequestParams>(val dataSource: RequestParamsFactory<T>): ViewModel() {
    class Factory<ViewModelType: RequestParamsViewModel<*>>(owner: Fragment, private val builder: () -> ViewModelType): AbstractSavedStateViewModelFactory(owner, null) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            // Only the requested class is checked; the instance returned is whatever builder
            // produces.
            require (RequestParamsViewModel::class.java.isAssignableFrom(modelClass)) {
                "do not use this factory for something other than RequestParamsViewModel"
            }
            @Suppress("UNCHECKED_CAST")
            return builder() as T
        }
    }

    private val mutableParams = MutableLiveData(dataSource.currentParams())

    val requestParams: LiveData<T> = mutableParams

    val params: LiveData<T> get() = requestParams

    val liveParams: LiveData<T> get() = requestParams

    val valueData: LiveData<T> get() = requestParams

    init {
        viewModelScope.launch {
            val flow = dataSource.liveParams.asFlow().distinctUntilChanged()
            // Equal consecutive values from the source are dropped, and collection stops when
            // viewModelScope is cancelled.
            flow.collectLatest { params -> mutableParams.value = params }
        }
    }

    fun modifyParams(modification: (T) -> Unit) {
        // Edits go to the value returned by resolveParams, not the stored object; with no stored
        // value, modification is skipped and null is published.
        val builder = mutableParams.value?.let { it.resolveParams() }
        if (builder != null) modification(builder)
        mutableParams.value = builder
    }

    abstract fun T.resolveParams(): T

    fun setParams(newParams: T) {
        this.mutableParams.value = newParams.resolveParams()
    }
}
