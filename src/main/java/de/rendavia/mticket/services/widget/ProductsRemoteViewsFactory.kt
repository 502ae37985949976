package de.rendavia.mticket.services.widget

import android.content.Context
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import de.rendavia.mticket.common.FormatUtils
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.widget.AppWidgetData
import de.tickeos.mobile.android.R
import kotlinx.coroutines.runBlocking

/**
 * The rows of a products widget: the shop's products as the last manifest sync stored them, each
 * with its name and starting price. The widget's store and row are the caller's (AppWidgetListService).
 */
class ProductsRemoteViewsFactory(
    private val context: Context,
    widgetPeer: AppWidgetPeer,
    widget: AppWidgetData,
) : RemoteViewsService.RemoteViewsFactory {
    private var products: List<BaseProduct> = emptyList()

    override fun onCreate() = Unit

    /** Runs on the widget host's binder thread, which may wait for the database. */
    override fun onDataSetChanged() {
        products = runBlocking { MainComponentLocator.getMainComponent(context).productRepository.getAllProducts() }
    }

    override fun onDestroy() = Unit

    override fun getCount() = products.size

    override fun getViewAt(position: Int): RemoteViews {
        val product = products[position]
        val price = product.startingPrice?.let { FormatUtils.formatPrice(it, product.currency) }
        return RemoteViews(context.packageName, R.layout.eos_ms_appwidget_item).apply {
            setTextViewText(R.id.eos_ms_appwidget_item_title, product.ticketName)
            setTextViewText(R.id.eos_ms_appwidget_item_subtitle, price)
        }
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount() = 1

    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = false
}
