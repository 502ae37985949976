/*
 * Gives the ticket user list screen the repository's users as LiveData and deletes users in a
 * coroutine tied to the ViewModel's lifetime.
 */
package de.rendavia.mticket.fragment.ticketuser

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import de.rendavia.mticket.model.ticketuser.TicketUser
import de.rendavia.mticket.model.ticketuser.TicketUserRepository

import kotlinx.coroutines.launch

class TicketUserListViewModel(private val ticketUserRepository: TicketUserRepository) : ViewModel() {

    /**
     * Every read calls getAll() and builds a new LiveData, so observers should read it only once.
     */
    val allTicketUser: LiveData<List<TicketUser>>
        get() = ticketUserRepository.getAll().asLiveData()

    fun delete(user: TicketUser) {

        // viewModelScope cancels this coroutine when the ViewModel is cleared, so a delete still
        // running at that point may not finish.
        viewModelScope.launch {

            ticketUserRepository.delete(user)

        }

    }

}
