/*
 * Backs a ticket user edit screen whose current user starts as New, becomes Existing once
 * setCurrentUserId finds a stored user, and is observed as LiveData. Saving and deleting run the
 * repository calls in the view model scope. The save callback runs on the main dispatcher, and
 * only after the repository call returns.
 */
package de.rendavia.mticket.fragment.ticketuser

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import de.rendavia.mticket.model.ticketuser.TicketUser
import de.rendavia.mticket.model.ticketuser.TicketUserRepository
import de.rendavia.mticket.utils.CoDispatchers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TicketUserEditViewModel(
    private val ticketUserRepository: TicketUserRepository,
    private val coDispatchers: CoDispatchers
) : ViewModel() {

    private val _currentUser = MutableStateFlow<User>(User.New)
    val currentUser: LiveData<User> = _currentUser.asLiveData()

    fun setCurrentUserId(userId: Long) {
        viewModelScope.launch {
            // An id with no stored user falls back to New, so the screen treats it as a fresh
            // entry.
            _currentUser.value =
                ticketUserRepository.get(userId)?.let { User.Existing(it) } ?: User.New
        }
    }

    fun insertOrUpdate(user: TicketUser, callback: TicketUserEditCallback) {
        viewModelScope.launch {
            ticketUserRepository.insertOrUpdate(user)
            withContext(coDispatchers.main) {
                callback.onTicketUserEdited(user)
            }
        }
    }

    fun delete(user: TicketUser) {
        viewModelScope.launch {
            // Nothing reports back when the delete finishes, so callers cannot wait for it through
            // this method.
            ticketUserRepository.delete(user)
        }
    }

    sealed class User {

        object New : User()
        data class Existing(val ticketUser: TicketUser) : User()
    }
}
