package app.core

import android.app.Activity
import de.talnolor.data.Connection
import de.talnolor.data.ExternalContentObject
import de.talnolor.data.Location

/**
 * The launcher's provider of message links (MessagingUtils.MessagingTariffHandler): an external
 * content item of a message becomes an action that opens its link (tariff, shop or web page)
 * through [LinkHandler] on the activity's navigation; an item with no openable link gives none.
 */
class ContentViewCallbacks(
    private val activity: Activity,
    private val viewNavigation: ViewNavigation
) : ExternalContentProvider {
    override fun createAction(
        item: ExternalContentObject?,
        connection: Connection?,
        location: Location?
    ): ExternalContentProvider.ContentActionItem? {
        val link = LinkHandler.toExternalLink(item, connection?.tariff)
        val type = link.type ?: return null
        if (!LinkHandler.isOpenableType(type)) return null
        return object : ExternalContentProvider.ContentActionItem {
            override fun getLabel(): String? = item?.text
            override fun getText(): String? = link.text
            override fun execute() {
                LinkHandler.open(activity, link.also { it.connection = connection }, viewNavigation, null)
            }
        }
    }
}
