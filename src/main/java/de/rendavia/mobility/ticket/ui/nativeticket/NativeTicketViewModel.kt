package de.rendavia.mobility.ticket.ui.nativeticket

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.GetTicketUseCase
import app.core.Resource
import app.core.Ticket
import app.core.TicketActionUseCase
import app.core.UiResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The model of the native ticket screen. [consume] of a [Start] loads the ticket by its source key
 * and id; once the source has no such ticket (any more), the screen shows the expired dialog.
 * Errors of the ticket flow go to [uiState], the screen's toolbar actions to [TicketActionUseCase].
 */
class NativeTicketViewModel(
    private val getTicketUseCase: GetTicketUseCase,
    private val ticketActionUseCase: TicketActionUseCase,
) : ViewModel() {

    /** What the screen hands to [consume]. */
    sealed interface Intent

    /** Shows the ticket [ticketId] of the source [sourceKey]. */
    data class Start(val sourceKey: String, val ticketId: String) : Intent

    sealed interface TicketState {
        object Loading : TicketState

        object Expired : TicketState

        /** The ticket is there to be shown. */
        class Other(val ticket: Ticket) : TicketState
    }

    sealed interface SecurityState {
        /** The ticket's code needs no security provider. */
        object None : SecurityState
    }

    sealed interface AnimatedLogoState {
        /** The ticket has no animated logo. */
        object None : AnimatedLogoState
    }

    private var start: Start? = null
    private var loading: Job? = null

    private val _ticketState = MutableStateFlow<TicketState>(TicketState.Loading)
    val ticketState: StateFlow<TicketState> = _ticketState

    val securityState: StateFlow<SecurityState> = MutableStateFlow(SecurityState.None)

    val entitlementCode: StateFlow<Resource<Bitmap>> = MutableStateFlow(Resource.Loading())

    val animatedLogoState: StateFlow<AnimatedLogoState> = MutableStateFlow(AnimatedLogoState.None)

    val logoBitmap: StateFlow<Bitmap?> = MutableStateFlow(null)

    /** The errors to show; the screen closes once one is handled. */
    val uiState = MutableStateFlow<UiResult<Throwable>>(UiResult.Empty)

    /** A second [Start] for the same ticket (the screen recreated) keeps the running load. */
    fun consume(intent: Intent) {
        when (intent) {
            is Start -> {
                if (intent == start) return
                start = intent
                loading?.cancel()
                loading = viewModelScope.launch {
                    getTicketUseCase.asFlow(intent.sourceKey, intent.ticketId)
                        .catch { uiState.value = UiResult(it) }
                        .collect { ticket ->
                            _ticketState.value = if (ticket == null) TicketState.Expired else TicketState.Other(ticket)
                        }
                }
            }
        }
    }

    suspend fun performTicketAction(context: Context, actionId: String) {
        val start = start ?: return
        ticketActionUseCase.onTicketAction(context, start.sourceKey, start.ticketId, actionId)
    }
}
