package de.rendavia.mticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import de.rendavia.mticket.TickeosLibrary.LibraryAction
import de.rendavia.mticket.buyticket.product.ProductFragment
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId
import de.rendavia.mticket.model.product.ExternalProductIdentifier
import de.rendavia.mticket.model.product.category_tree.app_models.Category
import de.rendavia.mticket.model.ticket.action.TicketAction

/**
 * Builds the intent that opens a shop screen in the TickeosActivity: the library data bundle
 * (TickeosLibrary.EXTRA_DATA) with the screen's action, its data and, optionally, the screen
 * under it (TickeosLibraryInternal.forwardToFragment reads them).
 */
class TickeosIntentBuilder {
    private val data = Bundle()

    /** The screen the requested one is shown over (the root of the shop's back stack). */
    fun rootAction(action: LibraryAction) = apply { data.putSerializable(TickeosLibrary.DATA_TAB_INIT_ACTION, action) }

    fun showDashboard() = action(LibraryAction.SHOW_DASHBOARD)

    fun showInfo() = action(LibraryAction.SHOW_INFO_SCREEN)

    fun showLogin() = action(LibraryAction.SHOW_LOGIN_SCREEN)

    fun showWebViewLogin() = action(LibraryAction.SHOW_TCONNECTBROWSER_SCREEN)

    fun showPersonalData() = action(LibraryAction.SHOW_PERSONAL_DATA_SCREEN)

    fun showChangeLoginCredentials() = action(LibraryAction.SHOW_CHANGE_LOGIN_CREDENTIALS_SCREEN)

    fun showSeasonTicketManagementFragment() = action(LibraryAction.SHOW_SEASON_TICKET_MANAGEMENT_SCREEN)

    fun showProductList() = action(LibraryAction.SHOW_PRODCUT_LIST_SCREEN)

    fun showProductCategory(category: Category) = action(LibraryAction.SHOW_PRODCUT_LIST_SCREEN).apply {
        data.putString(TickeosLibrary.DATA_PRODUCT_CATEGORY, GsonUtils.getGson().toJson(category))
    }

    fun showProduct(product: TickeosLibraryProduct) = action(LibraryAction.SHOW_PRODUCT_SCREEN).apply {
        data.putParcelable(TickeosLibrary.DATA_PRODUCT, product)
    }

    fun showProduct(product: TickeosLibrarySimpleProduct) = action(LibraryAction.SHOW_PRODUCT_SCREEN).apply {
        data.putParcelable(TickeosLibrary.DATA_SIMPLE_PRODUCT, product)
    }

    fun showProduct(productIdentifier: ExternalProductIdentifier) = action(LibraryAction.SHOW_PRODUCT_SCREEN).apply {
        data.putParcelable(TickeosLibrary.DATA_RELATION_PRODUCT, productIdentifier)
    }

    /** The product screen for a ticket's action (buy again); origin tells the screen where it came from ("rebuy_ticket"). */
    fun privShowProduct(ticketAction: TicketAction, origin: String) = action(LibraryAction.SHOW_PRODUCT_SCREEN).apply {
        data.putParcelable(ProductFragment.ARG_TICKET_ACTION, ticketAction)
        data.putString("origin", origin)
    }

    /** The receipt screen for the ticket with this purchase id. */
    fun requestReceipt(purchaseId: String) = action(LibraryAction.SHOW_REQUEST_RECEIPT).apply {
        data.putString("purchase_id", purchaseId)
    }

    /** The ticket list, opened on the tab [tabId]. */
    fun showTicketsTab(tabId: TicketListTabId) = action(LibraryAction.SHOW_TICKET_LIST_SCREEN).apply {
        data.putInt(TickeosLibrary.DATA_TICKETLIST_TAB, tabId.toInt())
    }

    private fun action(action: LibraryAction) = apply { data.putSerializable(TickeosLibrary.DATA_ACTION, action) }

    /** The library data alone, for TickeosLibraryInternal.showScreen. */
    fun createData(): Bundle = Bundle(data)

    fun create(context: Context): Intent =
        Intent(context, TickeosActivity::class.java).putExtra(TickeosLibrary.EXTRA_DATA, Bundle(data))
}
