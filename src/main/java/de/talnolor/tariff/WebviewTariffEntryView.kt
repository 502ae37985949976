/*
 * Binds a ticket entitlement into a tariff entry row: name, validity or purchase text, a coloured
 * status badge, price, an action button or the ticket id, a loading bar, an options menu and a
 * provider icon. setWebviewTicket does all of the binding in one pass. It also joins the name,
 * validity text, status and price into the view's content description. Options chosen from the
 * popup are reported by ticket id through the callback set with setOnOptionSelected; if no
 * callback has been set when an item is tapped, the choice is dropped.
 */
package de.talnolor.tariff

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import de.talnolor.android.R
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.utils.extension.DateFormatType
import de.talnolor.utils.extension.getDateString
import de.talnolor.utils.extension.getTimeString
import de.talnolor.utils.millisToZonedDateTime
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.setTextAndVisible
import de.talnolor.utils.setVisible

import app.core.TicketLoadingState
import app.core.toRgb

class WebviewTariffEntryView(context: Context, attrs: AttributeSet?) :
    TariffEntryView(context, attrs) {
    /**
     * Each view is looked up lazily on first use, after the layout is in place.
     */
    private val statusTextView = lazy { findViewById<TextView>(R.id.text_tariff_status) }
    private val ticketIdView = lazy { findViewById<TextView>(R.id.text_ticket_id) }
    private val loadingBar = lazy { findViewById<ProgressBar>(R.id.progress_ticket_loading) }
    /**
     * Receives the ticketId of the chosen entitlement option; while it is null, selections are
     * ignored.
     */
    private var onOptionSelected: ((optionId: String) -> Unit)? = null

    fun setOnOptionSelected(onOptionSelected: (optionId: String) -> Unit) {
        this.onOptionSelected = onOptionSelected
    }

    fun setWebviewTicket(ticket: EntitlementMeta) {
        val description = StringBuilder()
        // The name, like the price below, is set only when the view already has child views.
        ticket.name?.takeIf { childCount != 0 }?.let {
            nameView.value.setTextAndVisible(it, true)
            description.append(it)
        }
        val validFrom = millisToZonedDateTime(ticket.validFrom)
        val validUntil = millisToZonedDateTime(ticket.validUntil)
        val purchasedAt = millisToZonedDateTime(ticket.purchasedAt)
        // Bookings show the purchase date and time. Otherwise, a from-until range needs both
        // timestamps above 0, a validFrom alone gives a single date, and with neither the
        // description view is hidden.
        val ticketDescription = when {
            ticket.isBooking -> context.getString(
                R.string.haf_ticket_date_time,
                purchasedAt.getDateString(context, DateFormatType.SHORT_NODAY, true),
                purchasedAt.getTimeString(context)
            )
            ticket.validFrom > 0 && ticket.validUntil > 0 -> context.getString(
                R.string.haf_ticket_valid_from,
                validFrom.getDateString(context, DateFormatType.SHORT_NODAY, true),
                validFrom.getTimeString(context),
                validUntil.getDateString(context, DateFormatType.SHORT_NODAY, true),
                validUntil.getTimeString(context)
            )
            ticket.validFrom > 0 -> context.getString(
                R.string.haf_ticket_valid_on,
                validFrom.getDateString(context, DateFormatType.SHORT_NODAY, true),
            )
            else -> null
        }
        descriptionView.value.setTextAndVisible(ticketDescription, ticketDescription != null)
        ticketDescription?.let { description.append(it) }
        // Bookings take their state text from displayState. Expired tickets show the expired text
        // whatever their loading state. An unmatched state falls back to an empty string, which is
        // still appended to the description.
        val loadingStateDescription = when {
            ticket.isBooking -> ticket.displayState?.text
            ticket.isExpired -> context.getString(R.string.haf_ticket_state_expired)
            else -> when (ticket.loadingState) {
                TicketLoadingState.LOADED -> context.getString(R.string.haf_ticket_state_valid)
                TicketLoadingState.ERROR -> context.getString(R.string.haf_ticket_state_error)
                TicketLoadingState.LOADING -> context.getString(R.string.haf_ticket_state_loading)
                else -> null
            }
        } ?: ""
        statusTextView.value.setTextAndVisibility(loadingStateDescription)
        description.append(loadingStateDescription)
        val statusColor = when {
            // OR-ing with 0xFF000000 sets the alpha byte to fully opaque, so a colour given as
            // plain RGB is drawn visibly. Every case without a colour falls back to the dark text
            // colour.
            ticket.isBooking -> ticket.displayState?.textColor?.let { 0xFF000000.toInt() or it.toRgb() }
            ticket.isExpired -> null
            else -> when (ticket.loadingState) {
                TicketLoadingState.LOADED -> context.getColor(R.color.haf_green)
                TicketLoadingState.ERROR -> context.getColor(R.color.haf_red)
                else -> null
            }
        } ?: context.getColor(R.color.haf_text_dark)

        val statusDrawable =
            ResourcesCompat.getDrawable(context.resources, R.drawable.haf_bg_ticket_status, null)?.mutate() as GradientDrawable?
        if (statusDrawable != null) {
            statusDrawable.setStroke(
                context.resources.getDimensionPixelSize(R.dimen.haf_tariff_stroke_ticket_status),
                statusColor
            )
            statusTextView.value?.background = statusDrawable
        }
        statusTextView.value?.setTextColor(statusColor)

        ticket.price?.takeIf { childCount != 0 }?.let {
            priceView.setTextAndVisible(it, true)
            description.append(it)
        }
        // Expired tickets that are not bookings get no button. Otherwise a loaded ticket offers
        // display, a ticket in error offers reload, and any other state shows no button.
        val buttonText = if (!ticket.isExpired || ticket.isBooking) {
            when (ticket.loadingState) {
                TicketLoadingState.LOADED -> context.getString(R.string.haf_ticket_buttontext_display)
                TicketLoadingState.ERROR -> context.getString(R.string.haf_ticket_buttontext_reload)
                else -> null
            }
        } else null
        buttonView.setTextAndVisibility(buttonText)
        loadingBar.value.setVisible(ticket.loadingState == TicketLoadingState.LOADING)
        // The id, taken from a non-empty bookingId when there is one, appears only when there is
        // no button and nothing is loading, so it takes the button's place.
        ticketIdView.value.setTextAndVisible(
            (ticket.bookingId?.takeIf { it.isNotEmpty() } ?: ticket.id),
            buttonText == null && ticket.loadingState != TicketLoadingState.LOADING
        )
        contextButton.value?.apply {
            visibility = if (ticket.entitlementOptions.isNotEmpty()) View.VISIBLE else View.GONE
            // Menu item ids are the option indexes, which lets a tap map back into
            // entitlementOptions. The ticket captured here is the one bound by this call.
            setOnClickListener { view: View ->
                val popupMenu = PopupMenu(view.context, view).apply {
                    val menu = menu
                    ticket.entitlementOptions.forEachIndexed { index, option ->
                        val title = option.name ?: view.context.getString(R.string.haf_ticket_state_unknown)
                        menu.add(Menu.NONE, index, index, title)
                    }
                }
                popupMenu.setOnMenuItemClickListener {
                    onOptionSelected?.invoke(ticket.entitlementOptions[it.itemId].ticketId)
                    true
                }
                popupMenu.show()
            }
        }
        // Without a URL, the icon's visibility is left unchanged.
        ticket.providerIconUrl?.let {
            iconView.value.setVisible(true)
            iconView.value?.setImageUrl(it)
        }
        updateMessageLists()
        contentDescription = description.toString()
    }

}
