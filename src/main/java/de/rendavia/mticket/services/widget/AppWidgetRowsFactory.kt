package de.rendavia.mticket.services.widget

import android.content.Context
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import de.tickeos.mobile.android.R
import kotlinx.coroutines.runBlocking

/**
 * The rows of a shop widget's list: the items [load] reads from the shop's local store, each shown
 * in the widgets' row layout with its [title] and [subtitle].
 */
abstract class AppWidgetRowsFactory<T>(protected val context: Context) : RemoteViewsService.RemoteViewsFactory {
    private var items: List<T> = emptyList()

    protected abstract suspend fun load(): List<T>

    protected abstract fun title(item: T): String?

    protected abstract fun subtitle(item: T): String?

    override fun onCreate() = Unit

    /** Runs on the widget host's binder thread, which may wait for the database. */
    override fun onDataSetChanged() {
        items = runBlocking { load() }
    }

    override fun onDestroy() = Unit

    override fun getCount() = items.size

    override fun getViewAt(position: Int): RemoteViews {
        val item = items[position]
        return RemoteViews(context.packageName, R.layout.eos_ms_appwidget_item).apply {
            setTextViewText(R.id.eos_ms_appwidget_item_title, title(item))
            setTextViewText(R.id.eos_ms_appwidget_item_subtitle, subtitle(item))
        }
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount() = 1

    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = false
}
