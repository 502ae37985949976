package de.rendavia.mticket.services.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import de.tickeos.mobile.android.R

/**
 * Base of the shop's home-screen widgets (products, tickets); their rows come from
 * AppWidgetListService. [updateAll] makes every placed shop widget redraw.
 */
abstract class BaseAppWidgetProvider : AppWidgetProvider() {

    /** The widget's layout: its title and the list (eos_ms_appwidget_list) the rows go into. */
    protected abstract val layoutId: Int

    /** Each widget's list asks AppWidgetListService for its rows, which are then loaded again. */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (widgetId in appWidgetIds) {
            val service = Intent(context, AppWidgetListService::class.java)
                .putExtra(AppWidgetListService.EXTRA_WIDGET_ID, widgetId)
            // the data tells the widgets' intents apart, so each widget gets a factory of its own
            service.data = Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME))
            val views = RemoteViews(context.packageName, layoutId)
            views.setRemoteAdapter(R.id.eos_ms_appwidget_list, service)
            appWidgetManager.updateAppWidget(widgetId, views)
        }
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.eos_ms_appwidget_list)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        AppWidgetPeer(context).deleteByIds(appWidgetIds, false)
    }

    companion object {

        /** Called when the shop library starts: the shop's widgets redraw with its data. */
        @JvmStatic
        fun init(context: Context) {
            updateAll(context)
        }

        /**
         * Sends an update to each of this app's widget providers that extends this class, for
         * the widgets of it that are placed.
         */
        @JvmStatic
        fun updateAll(context: Context) {
            val manager = AppWidgetManager.getInstance(context) ?: return
            for (info in manager.installedProviders) {
                val provider = info.provider
                if (provider.packageName != context.packageName) continue
                val providerClass = runCatching { Class.forName(provider.className) }.getOrNull() ?: continue
                if (!BaseAppWidgetProvider::class.java.isAssignableFrom(providerClass)) continue
                val ids = manager.getAppWidgetIds(provider)
                if (ids.isEmpty()) continue
                context.sendBroadcast(
                    Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                )
            }
        }
    }
}
