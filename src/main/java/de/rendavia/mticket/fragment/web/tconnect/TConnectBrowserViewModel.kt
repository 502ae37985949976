/*
 * Publishes the stored servers as a list and runs the authorization request for a server and
 * request code. On success, it writes the returned token and user data into the session and then
 * emits an event that pairs the response with the caller's intent. Failures go to a separate error
 * flow. Both flows start as Idle, so an observer may need to watch both.
 */
package de.rendavia.mticket.fragment.web.tconnect

import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.rendavia.mobileservice.tconnect.dto.TConnectAuthorizeRequestDto
import de.rendavia.mobileservice.tconnect.dto.TConnectAuthorizeResponseDto
import de.rendavia.mticket.fragment.login.connect.TConnectRepository
import de.rendavia.mticket.model.tconnect.TConnectServer
import de.rendavia.mticket.session.MobileShopSession

import app.core.ApiResult
import app.core.TConnectRequestHandler
import app.core.UiResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TConnectBrowserViewModel(
    tConnectRepository: TConnectRepository,
    private val requestHandler: TConnectRequestHandler,
    private val session: MobileShopSession
) : ViewModel() {

    /**
     * The upstream flow stays collected for 5 s after the last subscriber leaves, so a quick
     * configuration change does not restart it. Until its first emission, readers see an empty
     * list.
     */
    val tConnectServer: StateFlow<List<TConnectServer>> = tConnectRepository.getAllAsFlow().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    private val _authorizeEvents = MutableStateFlow<UiResult<TConnectAuthorizeEvent>>(UiResult.Idle)
    val authorizeEvents: StateFlow<UiResult<TConnectAuthorizeEvent>> = _authorizeEvents

    private val _error = MutableStateFlow<UiResult<Throwable>>(UiResult.Idle)
    val error: StateFlow<UiResult<Throwable>> = _error

    /**
     * Returns at once; the outcome shows up later in either authorizeEvents or error, never as a
     * return value.
     */
    fun authorize(serverId: String, requestCode: String, intent: Intent) {
        viewModelScope.launch {
            try {
                val result = requestHandler.authorize(
                    TConnectAuthorizeRequestDto(serverId, requestCode)
                )

                // A result that is not a success fails the cast and ends up as an error.
                val dto = (result as ApiResult.ApiResultValue<*>).value as TConnectAuthorizeResponseDto
                // Keep the access token and user data in the session.
                session.setTConnectAccessToken(
                    accessToken = dto.accessToken,
                    username = dto.email,
                    firstname = dto.firstName,
                    lastname = dto.lastName
                )

                // The event is set only after the session holds the token, so collectors reacting
                // to it can already read the new login from the session.
                val event = TConnectAuthorizeEvent(dto, intent)
                _authorizeEvents.value = UiResult(event)

            } catch (t: Throwable) {
                _error.value = UiResult(t)
            }
        }
    }

    /**
     * Carries the intent given to authorize alongside the response, so the collector can act on
     * both together.
     */
    data class TConnectAuthorizeEvent(
        val dto: TConnectAuthorizeResponseDto,
        val intent: Intent
    )
}
