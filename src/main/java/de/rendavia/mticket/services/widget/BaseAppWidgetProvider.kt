package de.rendavia.mticket.services.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

/**
 * Base of the shop's home-screen widgets (products, tickets); their rows come from
 * AppWidgetListService. [updateAll] makes every placed shop widget redraw.
 */
abstract class BaseAppWidgetProvider : AppWidgetProvider() {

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
