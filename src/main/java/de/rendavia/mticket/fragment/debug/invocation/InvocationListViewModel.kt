package de.rendavia.mticket.fragment.debug.invocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import de.rendavia.mticket.peer.invocation.InvocationEvent

/**
 * The debug list of recorded calls into the shop library.
 */
class InvocationListViewModel(invocationRepository: InvocationRepository) : ViewModel() {
    val invocations: LiveData<List<InvocationEvent>> = invocationRepository.getAll().asLiveData()
}
