package de.rendavia.mticket.view.viewtypes

import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.ticketuser.TicketUser
import de.rendavia.mticket.model.ticketuser.TicketUserRepository
import de.rendavia.mticket.utils.CoDispatchers
import de.rendavia.mticket.view.LayoutFieldManager
import de.rendavia.mticket.view.viewtypes.content.Choice
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The product field that names a personalised ticket's user: one of the ticket users stored on the
 * device (key: the user's id, text: the full name).
 */
class ViewTypeTicketUser(view: LayoutFieldManager) : ViewTypeDialogSingleChoice(view, null) {

    @Inject
    lateinit var coDispatchers: CoDispatchers

    @Inject
    lateinit var ticketUserRepository: TicketUserRepository

    /** The stored ticket users, as the repository last gave them. */
    private var ticketUsers: List<TicketUser> = emptyList()

    init {
        MainComponentLocator.getMainComponent(context).inject(this)
        CoroutineScope(coDispatchers.main).launch {
            ticketUserRepository.getAll().collect { ticketUsers = it }
        }
    }

    override fun createChoices(): List<Choice> =
        ticketUsers.map { Choice(it.id.toString(), it.fullName.toString()) }
}
