/*
 * Runs a login screen. Callers first set a login type, which decides whether TConnect servers are
 * offered, and then start login or forgot-password requests on the IO dispatcher. Login results go
 * out through a shared flow and are merged with the type-and-server setup into one stream of
 * screen states. Thrown errors are stored in a state flow unless the caller suppresses them.
 * Forgot-password results skip these flows and go straight to a callback on the main dispatcher.
 */
package de.rendavia.mticket.buyticket.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.rendavia.mobileservice.customer.passwordreset.dto.ForgotPasswordRequestDto
import de.rendavia.mobileservice.customer.passwordreset.dto.ForgotPasswordResponseDto
import de.rendavia.mobileservice.login.dto.LoginRequestDto
import de.rendavia.mobileservice.login.dto.LoginResponseDto
import de.rendavia.mticket.fragment.login.LoginState
import de.rendavia.mticket.fragment.login.LoginType
import de.rendavia.mticket.fragment.login.TConnectDisplayItem
import de.rendavia.mticket.fragment.login.connect.TConnectRepository
import de.rendavia.mticket.request.password.ForgotPasswordResponseCallback
import de.rendavia.mticket.services.resources.ResourceRepositoryWrapper
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper
import de.rendavia.mticket.utils.CoDispatchers
import app.core.ApiResult
import app.core.ForgotPasswordHandler as CustomerRepository
import app.core.LoginRepository
import app.core.UiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    tConnectRepository: TConnectRepository,
    private val resourceRepository: ResourceRepositoryWrapper,
    private val loginHandler: LoginRepository,
    private val customerHandler: CustomerRepository,
    private val sharedPrefs: SharedPrefsWrapper,
    private val coDispatchers: CoDispatchers,
) : ViewModel() {

    /**
     * Starts as null, so loginState emits no setup until setLoginType has been called.
     */
    private val _loginType = MutableStateFlow<LoginType?>(null)
    val loginType: StateFlow<LoginType?> = _loginType
    /**
     * Keeps only the most recent error and starts as UiResult.EMPTY.
     */
    private val _error = MutableStateFlow<UiResult<Throwable>>(UiResult.EMPTY)
    val error: Flow<UiResult<Throwable>> = _error
    /**
     * This flow has no replay or buffer, so a result emitted while nothing collects is dropped.
     */
    private val _loginStatus = MutableSharedFlow<UiResult<LoginStatus>>()
    val loginStatus: Flow<UiResult<LoginStatus>> = _loginStatus

    /**
     * Only LOGIN, PURCHASE and PURCHASE_FORCE_REGISTERED show servers. The confirmation types and
     * an unset type hide them.
     */
    private val tConnectEnabled: Flow<Boolean> = loginType.mapLatest {
        when (it) {
            LoginType.LOGIN,
            LoginType.PURCHASE,
            LoginType.PURCHASE_FORCE_REGISTERED -> true
            LoginType.PURCHASE_CONFIRMATION,
            LoginType.PASSWORD_CONFIRMATION,
            null -> false
        }
    }

    /**
     * Emits again whenever the enabled flag or the stored server list changes. For example,
     * switching from LOGIN to PURCHASE_CONFIRMATION turns a full list into an empty one.
     */
    val tConnectServerList: Flow<List<TConnectDisplayItem>> =
        combine(
            tConnectEnabled,
            tConnectRepository.getAllAsFlow(),
        ) { enabled, servers ->
            if (enabled) {
                servers.map {
                    // The logo is looked up only when the server has an identifier; otherwise the
                    // item gets a null drawable.
                    TConnectDisplayItem(
                        it,
                        it.logoResourceIdentifier?.let { resId -> resourceRepository.getDrawableByIdentifier(resId) },
                    )
                }
            } else {
                emptyList()
            }
        }

    /**
     * What the login screen shows: each login result, and its set-up for the login type with the
     * TConnect servers whenever either changes (not before a login type is set).
     */
    val loginState: Flow<LoginState> = merge(
        loginStatus.map { LoginState.OnLoginResponseReceived(it.value) },
        combine(loginType.filterNotNull(), tConnectServerList) { type, servers -> LoginState.SetupUI(type.name, servers) },
    )

    /**
     * Sends a forgot-password request and hands the result to [callback] on the main dispatcher.
     *
     * @param dto the request data transfer object
     */
    fun executeForgotPasswordRequest(
        dto: ForgotPasswordRequestDto,
        callback: ForgotPasswordResponseCallback,
    ) {
        // The callback call sits inside the try block, so an exception thrown by the callback is
        // also stored in _error.
        viewModelScope.launch(coDispatchers.io) {
            try {
                // A result that is not a DataResult fails this cast and is reported through
                // _error, so the callback only ever receives data results.
                val apiResult =
                    customerHandler.resetPassword(
                        dto,
                    ) as ApiResult.DataResult<ForgotPasswordResponseDto>
                withContext(coDispatchers.main) {
                    callback.onForgotPasswordResponse(apiResult)
                }
            } catch (throwable: Throwable) {
                _error.value = UiResult(throwable)
            }
        }
    }

    /**
     * Sends a login request and emits the result as a [LoginStatus].
     *
     * @param dto the request data transfer object
     */
    fun executeLoginRequest(
        dto: LoginRequestDto,
        rememberLogin: Boolean,
        failSilent: Boolean = false,
    ) {
        // The username is saved synchronously before the request starts, so it is kept even when
        // the login fails or throws.
        sharedPrefs.putStringPreference(
            MobileShopPrefKey.LAST_LOGIN_ATTEMPT_USERNAME,
            dto.credentials.username,
        )

        viewModelScope.launch(coDispatchers.io) {
            try {
                // As with the password reset, a result of any other ApiResult kind fails the cast
                // and goes to the catch block.
                val apiResult =
                    loginHandler.login(dto) as ApiResult.DataResult<LoginResponseDto>
                _loginStatus.emit(
                    UiResult(
                        LoginStatus(
                            dto.credentials.username,
                            rememberLogin,
                            apiResult,
                        ),
                    ),
                )
            } catch (throwable: Throwable) {
                // With failSilent set, a failure produces neither an error nor a status, so
                // collectors see nothing.
                if (!failSilent) {
                    _error.value = UiResult(throwable)
                }
            }
        }
    }

    /**
     * Bundles the username and remember flag with the response, so a collector can act on it
     * without the original request.
     */
    data class LoginStatus(
        val username: String,
        val rememberLogin: Boolean,
        val responseResult: ApiResult.DataResult<LoginResponseDto>,
    )

    /**
     * Setting the same type again emits nothing, because StateFlow ignores a value equal to the
     * current one.
     */
    fun setLoginType(loginType: LoginType) {
        _loginType.value = loginType
    }
}
