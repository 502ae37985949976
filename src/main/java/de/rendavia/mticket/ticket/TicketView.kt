/*
 * Screen contract that TickeosTicketPresenter drives to render a ticket, report errors and loading
 * state, and close itself.
 */
package de.rendavia.mticket.ticket

import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.ticket.BaseTicketTemplate

interface TicketView {
    fun setTemplate(meta: BaseTicketMeta, template: BaseTicketTemplate)

    fun updateTicketTemplate(meta: BaseTicketMeta, template: BaseTicketTemplate, aztecContent: String?)

    fun showExpiredDialog()

    /**
     * When close is true, the presenter expects the screen to end after the dialog.
     */
    fun showErrorDialog(message: String?, close: Boolean)

    fun setActivationPossible(activationPossible: Boolean)

    fun finish()

    fun showLoading(loading: Boolean)

    fun setActivationLoading(loading: Boolean)
}
