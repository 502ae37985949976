package de.rendavia.mticket.services.widget

import android.content.Context
import android.text.format.DateUtils
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.widget.AppWidgetData
import de.tickeos.mobile.android.R
import kotlinx.coroutines.runBlocking

/**
 * The rows of a tickets widget: the tickets on the device that are still valid (as the last ticket
 * sync stored them), each with its title and the end of its validity. The widget's store and row
 * are the caller's (AppWidgetListService).
 */
class TicketsRemoteViewsFactory(
    private val context: Context,
    widgetPeer: AppWidgetPeer,
    widget: AppWidgetData,
) : RemoteViewsService.RemoteViewsFactory {
    private var tickets: List<BaseTicketMeta> = emptyList()

    override fun onCreate() = Unit

    /** Runs on the widget host's binder thread, which may wait for the database. */
    override fun onDataSetChanged() {
        tickets = runBlocking { MainComponentLocator.getMainComponent(context).ticketMetaRepository.getUnexpiredTickets() }
    }

    override fun onDestroy() = Unit

    override fun getCount() = tickets.size

    override fun getViewAt(position: Int): RemoteViews {
        val ticket = tickets[position]
        val validUntil = DateUtils.formatDateTime(context, ticket.effectiveValidityEnd,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        return RemoteViews(context.packageName, R.layout.eos_ms_appwidget_item).apply {
            setTextViewText(R.id.eos_ms_appwidget_item_title, ticket.title)
            setTextViewText(R.id.eos_ms_appwidget_item_subtitle, validUntil)
        }
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount() = 1

    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = false
}
