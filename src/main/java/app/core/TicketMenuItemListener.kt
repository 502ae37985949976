package app.core

import android.view.MenuItem
import android.widget.PopupMenu

import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.tariff.WebviewTariffEntryView

/**
 * Passes the URL of the ticket option whose title matches the clicked menu item to the tariff view.
 */
class TicketMenuItemListener(
    private val ticket: EntitlementMeta,
    private val tariffView: WebviewTariffEntryView
) : PopupMenu.OnMenuItemClickListener {

    /**
     * The first option whose title matches wins; no match, no URL or no handler does nothing, and
     * the click always counts as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        ticket.entitlementOptions.firstOrNull { it.title == item.title }?.let { option ->
            option.url?.let { url -> tariffView.onOptionSelected?.invoke(url) }
        }
        return true
    }
}
