/*
 * Presenter for one purchased ticket, driven by repository callbacks. loadTicket fetches the meta
 * first, and only a non-null meta leads to fetching the ticket itself. Once both are held,
 * checkTicketSecurityProvider either renders the template at once or waits for the backend's
 * security provider to become ready. activateReturnTrip goes through TicketStorageHelper, whose
 * result returns in onTicketMetaUpdated and triggers a re-render. Any missing record closes the
 * view.
 */
package de.rendavia.mticket.ticket

import android.content.Context
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.backend.structure.Backend
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.common.NetworkTimeUtils
import de.rendavia.mticket.model.ticket.BaseTicket
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.ticket.BaseTicketTemplate
import de.rendavia.mticket.model.ticket.action.TicketAction
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider
import de.rendavia.mticket.model.ticket.security.TicketSecurityReadyToSecureListener
import de.rendavia.mticket.model.ticket.ticketstate.TicketState
import de.rendavia.mticket.peer.ticket.TicketGetCallback
import de.rendavia.mticket.peer.ticket.TicketMetaGetCallback
import de.rendavia.mticket.peer.ticket.TicketMetaRepositoryWrapper
import de.rendavia.mticket.peer.ticket.TicketMetaUpdateCallback
import de.rendavia.mticket.peer.ticket.TicketRepositoryWrapper
import de.rendavia.mticket.peer.ticket.TicketStorageHelper
import de.tickeos.mobile.android.R
import java.util.Date

class TickeosTicketPresenter(private val view: TicketView,
                             private val context: Context,
                             private val purchaseId: String,
                             private val ticketMetaRepository: TicketMetaRepositoryWrapper,
                             private val ticketRepository: TicketRepositoryWrapper,
                             private val networkTimeUtils: NetworkTimeUtils) : TicketPresenter, TicketMetaGetCallback, TicketMetaUpdateCallback, TicketGetCallback {

    companion object {
        private const val TAG: String = "TickeosTicketPresenter"
    }

    /**
     * Stays null until onTicketLoaded runs, and stays null if the repository found nothing.
     */
    private var ticket : BaseTicket? = null

    private var ticketMeta : BaseTicketMeta? = null

    private var ticketTemplate : BaseTicketTemplate? = null



    override fun getTicketTemplate(): BaseTicketTemplate? {
        return ticketTemplate
    }

    override fun onResume() {
        // Does nothing before the meta has loaded; passing true asks the view to close along with
        // the error.
        if (ticketMeta?.isTemplateExpired(context) == true) {
            view.showErrorDialog(context.getString(R.string.eos_ms_ticket_expired), true)
        }
    }

    override fun onTicketLoaded(ticket: BaseTicket?) {
        this.ticket = ticket
        this.ticketTemplate = ticket?.templateObject

        if (this.ticket != null) {
            val ticketMeta = getTicketMeta()
            // The !! on the meta holds because the ticket is only requested after
            // onTicketMetaLoaded received a non-null meta.
            view.setTemplate(ticketMeta!!, this.ticket!!.templateObject)

            checkTicketSecurityProvider(ticketMeta, this.ticket!!)
        } else {
            LogCat.e(TAG, "TicketId $purchaseId not found in Table ticket")
            view.finish()
        }
    }

    override fun onTicketMetaLoaded(ticketMeta: BaseTicketMeta?) {
        this.ticketMeta = ticketMeta

        val meta: BaseTicketMeta? = getTicketMeta()

        if (meta != null) {
            if (meta.isTemplateExpired(context)) {
                // The expired dialog does not stop loading, and the ticket is still fetched below.
                view.showExpiredDialog()
            }

            loadTicketFromDb(purchaseId)
        } else {
            LogCat.e(TAG, "onCreate() TicketId $purchaseId not found in Table ticket_meta")
            view.finish()
        }
    }

    override fun loadTicket() {
        loadTicketMetaFromDb(purchaseId)
    }

    override fun getPurchaseIdForReceipt() : String?{
        return purchaseId
    }

    /**
     * Waits only when all three hold: a provider exists, the meta enables security, and the
     * provider is not ready for the expiry date. Otherwise the template is rendered immediately.
     */
    private fun checkTicketSecurityProvider(ticketMeta: BaseTicketMeta, ticket: BaseTicket) {
        val backend: Backend = BackendManager.getActiveBackend()
        val ticketSecurityProvider: TicketSecurityProvider? = backend.getTicketSecurityProvider(context)

        // The effective expiry time is treated as epoch milliseconds by Date(long).
        val effectiveExpiryDate = Date(ticketMeta.getEffectiveTemplateExpiredTime())

        if (ticketSecurityProvider != null && ticketMeta.isTicketSecurityEnabled() && !ticketSecurityProvider
                        .isReadyToSecureTickets(effectiveExpiryDate)) {
            // The listener removes itself on either outcome, so each registration handles a single
            // result.
            ticketSecurityProvider.addReadyToSecureListener(object : TicketSecurityReadyToSecureListener {
                override fun onReadyToSecureSuccessful() {
                    updateTicketTemplateView(ticketMeta, ticket)

                    ticketSecurityProvider.removeReadyToSecureListener(this)
                }

                override fun onReadyToSecureFailed(errorcode: Int, errorMessage: String) {
                    view.showLoading(false)
                    view.showErrorDialog(ticketSecurityProvider.providerName + ": " + errorMessage + " (code:" + errorcode + ")", true)

                    ticketSecurityProvider.removeReadyToSecureListener(this)
                }
            })
            // The listener is registered before makeReadyToSecure, so a result reported during
            // that call still reaches it. Both outcomes then clear this spinner: success does so
            // through updateTicketTemplateView.
            view.showLoading(true)
            ticketSecurityProvider.makeReadyToSecure(context, effectiveExpiryDate)
        } else {
            updateTicketTemplateView(ticketMeta, ticket)
        }
    }

    private fun loadTicketFromDb(ticketId: String) {
        ticketRepository.getTicketById(ticketId, this)
    }

    private fun loadTicketMetaFromDb(ticketId: String) {
        ticketMetaRepository.getTicketByPurchaseId(ticketId, this)
    }

    private fun updateTicketTemplateView(ticketMeta: BaseTicketMeta, ticket: BaseTicket) {
        view.showLoading(false)
        val ticketTemplate: BaseTicketTemplate = ticket.templateObject
        view.updateTicketTemplate(ticketMeta, ticketTemplate, ticket.getAztecContent())

        // The state depends on the template header's warn time, which sets whether the activation
        // control is enabled.
        val ticketState: TicketState = ticketMeta.getTicketState(context, ticketTemplate.getContent().getHeader().getWarnTime())
        val activationPossible: Boolean = ticketState.isActivationPossible(getTicketMeta())
        view.setActivationPossible(activationPossible)
    }

    override fun onTicketMetaUpdated(success: Boolean) {
        // The activation spinner is cleared even on failure, but the view is refreshed only on
        // success with both records loaded.
        view.setActivationLoading(false)

        val meta: BaseTicketMeta? = getTicketMeta()

        if (success && meta != null && ticket != null) {
            checkTicketSecurityProvider(meta, ticket!!)
        }
    }

    override fun getTicketMeta(): BaseTicketMeta? {
        return ticketMeta
    }

    override fun isBuyAgainPossible(): Boolean {
        // A null meta yields false, because null == false and null == true both evaluate to false.
        if (BackendManager.getActiveBackend().hasFeatureBuyAgain() && getTicketMeta()?.isExternalEntitlement() == false &&
                getTicketMeta()?.canBuyAgain() == true) {
            return true
        }
        return false
    }

    override fun isRequestReceiptPossible(): Boolean {
        if (BackendManager.getActiveBackend().hasFeatureRequestReceipt() && getTicketMeta()?.isExternalEntitlement() == false &&
                getTicketMeta()?.getPurchaseId() != null) {
            return true
        }
        return false
    }

    override fun getRebuyNextAction(): TicketAction? {
        val meta: BaseTicketMeta? = getTicketMeta()
        return meta?.getRebuyNextAction()
    }

    override fun activateReturnTrip() {
        view.setActivationLoading(true)
        // Passes this as the callback, so the outcome arrives in onTicketMetaUpdated; the date
        // comes from network time rather than the device clock.
        TicketStorageHelper.activateReturnTrip(this, context, getTicketMeta(), networkTimeUtils.getCurrentDate())
    }

    override fun tryUpdateTicketTemplate() {
        // Stays a no-op until both callbacks have stored their records.
        if (ticketMeta == null || ticket == null) {
            return
        }

        checkTicketSecurityProvider(ticketMeta!!, ticket!!)
    }
}
