package de.rendavia.mticket.services.widget

import android.content.Context
import android.text.format.DateUtils
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.widget.AppWidgetData

/**
 * The rows of a tickets widget: the tickets on the device that are still valid (as the last ticket
 * sync stored them), each with its title and the end of its validity. The widget's store and row
 * are the caller's (AppWidgetListService).
 */
class TicketsRemoteViewsFactory(
    context: Context,
    widgetPeer: AppWidgetPeer,
    widget: AppWidgetData,
) : AppWidgetRowsFactory<BaseTicketMeta>(context) {
    override suspend fun load(): List<BaseTicketMeta> = MainComponentLocator.getMainComponent(context).ticketMetaRepository.getUnexpiredTickets()

    override fun title(item: BaseTicketMeta): String? = item.title

    override fun subtitle(item: BaseTicketMeta): String? =
        DateUtils.formatDateTime(context, item.effectiveValidityEnd, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
}
