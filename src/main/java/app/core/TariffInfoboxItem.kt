package app.core

import android.app.Activity
import de.talnolor.data.Connection

/**
 * Missing class, written from its callers: what a tap on a tariff info box of a connection needs
 * (the activity, the navigation that opens the box's tariffs or link, the connection and its
 * request).
 */
class TariffInfoboxItem(
    val context: Activity,
    val navigator: StackNavigator,
    val connection: Connection?,
    val requestParams: RequestParams3?,
)

/** The handler of taps on tariff info boxes. */
typealias TariffInfoBoxSelectionHandler = TariffInfoboxItem
