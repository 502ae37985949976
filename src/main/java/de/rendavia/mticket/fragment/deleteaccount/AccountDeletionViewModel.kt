package de.rendavia.mticket.fragment.deleteaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AccountDeletionRequestHandler
import app.core.UiResult
import de.rendavia.mticket.session.LoggingLogoutCallback
import de.rendavia.mticket.session.MobileShopSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Deletes the logged-in customer's account at the backend; once it is gone, the session is logged
 * out.
 */
class AccountDeletionViewModel(
    private val session: MobileShopSession,
    private val requestHandler: AccountDeletionRequestHandler,
) : ViewModel() {

    private val _deleted = MutableStateFlow<UiResult<Boolean>>(UiResult.Idle)

    /** True once the account is deleted, false when the backend refused. */
    val deleted: StateFlow<UiResult<Boolean>> = _deleted

    private val _error = MutableStateFlow<UiResult<Throwable>>(UiResult.Idle)
    val error: StateFlow<UiResult<Throwable>> = _error

    fun deleteAccount() {
        viewModelScope.launch {
            try {
                val result = requestHandler.deleteAccount()
                if (result.isSuccessful) {
                    session.logout(true, LoggingLogoutCallback())
                }
                _deleted.value = UiResult(result.isSuccessful)
            } catch (e: Exception) {
                _error.value = UiResult(e)
            }
        }
    }
}
