package app.core

import androidx.lifecycle.LiveDataScope
import kotlin.coroutines.Continuation

/**
 * The body of [TicketEosState.connectedLiveData]: asks the ticket shop for the user's valid
 * tickets once the LiveData is observed. [completion] is the coroutine's continuation slot of the
 * compiled lambda; callers pass null.
 */
class TicketEosStateLoader(
    private val state: TicketEosState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (LiveDataScope<List<String>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<List<String>>) {
        scope.emit(state.connector.getValidTicketsList(state.context))
    }
}

/** Tickets are at hand when the shop lists at least one valid ticket. */
object TicketEosStateMapper : (List<String>) -> Boolean {
    override fun invoke(validTickets: List<String>): Boolean = validTickets.isNotEmpty()
}
