package de.talnolor.tariff

import de.talnolor.app.MainConfig
import de.talnolor.data.Message
import app.core.TripLike
import kotlinx.serialization.Serializable

/**
 * Holds a list of [TariffGroup]s as well as other tariff data (e.g. links to external tariff detail pages).
 */
@Serializable
data class TariffList(
        val tariffGroups: List<TariffGroup> = ArrayList(),
        val hasOverviewTariff: Boolean = false,
        val showTariffListButton: Boolean = false,
        val externalLink: ExternalLink?,
        val quickActionExternalLink: ExternalLink? = null,
        val overviewActionExternalLink: ExternalLink? = null,
        val stickyActionExternalLink: ExternalLink? = null,
        val messages: List<Message?> = ArrayList(),
        val listMode: MainConfig.TariffListMode =
            MainConfig.instance.getTariffListMode("DETAILS_TARIFF_LIST_MODE", MainConfig.TariffListMode.UNGROUPED),
        val showTariffInfoBoxesInDetails: Boolean = true
): TripLike {

    /**
     * Returns true if the list contains an overview tariff and the list mode is not [MainConfig.TariffListMode.OFF].
     */
    fun hasOverviewTariff(): Boolean {
        // Reading the property directly skips the OFF check.
        return hasOverviewTariff && listMode != MainConfig.TariffListMode.OFF
    }

    /**
     * Returns true if the tariff list button should be shown and the list mode is not [MainConfig.TariffListMode.OFF].
     */
    fun showTariffListButton(): Boolean {
        return showTariffListButton && listMode != MainConfig.TariffListMode.OFF
    }

    override fun getChildMessageHolders(): List<TariffGroup> {
        return this.tariffGroups
    }

    override fun getMessage(item: Int): Message? {
        // Indices below zero or past the end return null instead of throwing. Null entries in the
        // list also return null, so callers cannot tell the two cases apart.
        return messages.getOrNull(item)
    }

    override fun getMessageCount(): Int {
        // Null entries are counted too, so looping up to this count can still get null from
        // getMessage.
        return messages.size
    }

}
