/*
 * Loads every TConnect server from the repository inside a coroutine bound to the view model's
 * lifetime, then hands the list to a callback supplied by the caller.
 */
package de.rendavia.mticket.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.rendavia.mticket.TConnectServerLoadedCallback
import de.rendavia.mticket.fragment.login.connect.TConnectRepository

import kotlinx.coroutines.launch

/**
 * View model for the info options that loads the TConnect servers.
 */
class InfoOptionViewModel(
    private val tconnectRepository: TConnectRepository
) : ViewModel() {
    fun loadTConnectServer(callback: TConnectServerLoadedCallback) {
        // viewModelScope dispatches on the main thread, so the callback runs there.
        viewModelScope.launch {
            val tConnectServerDTOs = tconnectRepository.getAll()
            callback.onTConnectServerLoaded(tConnectServerDTOs)
        }
    }
}
