package app.core

import android.content.Context
import android.content.Intent
import de.talnolor.widget.services.NearbyDeparturesWidgetReceiver
import de.talnolor.widget.utils.RefreshMode

/** The nearby departures widget's filter buttons: the broadcast that sets the widget's product filter. */
object FilterIntentFactory {
    const val ACTION_FILTER = "widget.nearbydepartures.filter"
    const val EXTRA_FILTER = "widget.nearbydepartures.filter"

    @JvmStatic
    fun createFilterIntent(context: Context, appWidgetId: Int, filter: Int): Intent =
        Intent(context, NearbyDeparturesWidgetReceiver::class.java)
            .setAction(ACTION_FILTER)
            .putExtra("widget.nearbystations.id", appWidgetId)
            .putExtra(EXTRA_FILTER, filter)
            .putExtra("widget.nearbydepartures.refreshmode", RefreshMode.ONLINE_REFRESH_STATIONTABLE.toString())
            // one PendingIntent per filter value
            .setData(android.net.Uri.parse("widget://nearbydepartures/$appWidgetId/filter/$filter"))
}
