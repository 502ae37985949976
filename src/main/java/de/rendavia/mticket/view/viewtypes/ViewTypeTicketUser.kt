package de.rendavia.mticket.view.viewtypes

import androidx.appcompat.app.AlertDialog
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.fragment.ticketuser.TicketUserListFragment
import de.rendavia.mticket.model.ticketuser.TicketUser
import de.rendavia.mticket.model.ticketuser.TicketUserRepository
import de.rendavia.mticket.utils.CoDispatchers
import de.rendavia.mticket.view.LayoutFieldManager
import de.rendavia.mticket.view.viewtypes.content.Choice
import de.tickeos.mobile.android.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The product field (content type "ticket_user") that names a personalised ticket's user: one of
 * the ticket users stored on the device (key: the user's id, text: the full name). Its dialog
 * opens the ticket user list, where users are added and edited.
 */
class ViewTypeTicketUser(view: LayoutFieldManager) : ViewTypeDialogSingleChoice(view, "") {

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

    /** The users as stored now (users are added while the form is open). */
    override fun getChoices(): List<Choice> = createChoices()

    override fun buildDialog(builder: AlertDialog.Builder): AlertDialog.Builder =
        super.buildDialog(builder).setNeutralButton(R.string.eos_ms_ticketuser_manage) { _, _ ->
            fragment?.eosFragmentManager?.performFragmentTransaction(TicketUserListFragment(), "TicketUserListFragment")
        }
}
