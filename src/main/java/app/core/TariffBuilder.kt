/*
 * Turns tariff data for a connection into display models: ticket definitions grouped per fare set
 * into tariff lists, info-box group definitions, and external links. buildTariffList and
 * buildInfoBoxGroups walk fare sets, then fares, then tickets. They hand each ticket to
 * createTicketDefinition and each external content object to createExternalLink. Both helpers link
 * the resulting ExternalLink back to its TariffDefinition and connection, so a tapped link carries
 * its context. A fare's own start section is used when it is valid, otherwise the fare set's; no
 * state is kept between calls.
 */
package app.core

import android.content.Context

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Connection
import de.talnolor.data.ExternalContentObject
import de.talnolor.data.Message
import de.talnolor.data.TariffData
import de.talnolor.data.TariffFare
import de.talnolor.data.TariffFareSet
import de.talnolor.data.TariffTicket
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffDefinition
import de.talnolor.tariff.TariffGroup
import de.talnolor.tariff.TariffInfoBoxDefinition
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.tariff.TariffList
import de.talnolor.utils.TariffUtils
import app.core.ContentLinkType.TARIFF_WITH_WEB
import app.core.ContentLinkType.TARIFF_XBOOK

/**
 * The TariffBuilder creates [TariffList] and [TariffDefinition] objects from [TariffData].
 * To create all ticket information which are connected to a connection object.
 */
internal object TariffBuilder {

    /**
     * Returns one group definition per info-box group and an empty list when data or its groups
     * are null. Each box gets its own TariffList, built from the box's fare sets.
     */
    internal fun buildInfoBoxGroups(
        context: Context,
        data: TariffData?,
        connection: Connection
    ): ArrayList<TariffInfoBoxGroupDefinition> {
        val definitions = ArrayList<TariffInfoBoxGroupDefinition>()

        data?.infoBoxGroups?.let { groups ->
            for (oldGroup in groups) {
                val caption = oldGroup.caption
                val messages: MutableList<Message> = ArrayList()
                // getMessage may return null for an index; those entries are dropped, so the list
                // holds only present messages.
                for (i in 0 until oldGroup.messageCount) {
                    oldGroup.getMessage(i)?.let { messages.add(it) }
                }
                val infoBoxes = ArrayList<TariffInfoBoxDefinition>()
                @Suppress("DEPRECATION")
                for (box in oldGroup.tariffInfoBoxList) {
                    val infoBoxMessages: MutableList<Message> = ArrayList()
                    for (i in 0 until box.messageCount) {
                        box.getMessage(i)?.let { infoBoxMessages.add(it) }
                    }
                    // The from/to labels come from the departure stop of the box's fromSection and
                    // the arrival stop of its toSection; either is null if the section lookup
                    // finds nothing.
                    val fromSection = connection.getSection(box.fromSection)
                    val from = fromSection?.departureStop?.location?.toString()
                    val toSection = connection.getSection(box.toSection)
                    val to = toSection?.arrivalStop?.location?.toString()

                    // Ticket definitions and links inside boxes are resolved against the
                    // connection's tariff, not the data parameter; only the box-level link below
                    // uses data.
                    val tariff = connection.tariff
                    val fareSets = box.fareSetList

                    val groupDefinitions = ArrayList<TariffGroup>()
                    if (fareSets != null) {
                        for (fs in fareSets) {
                            val fareDefinitions = ArrayList<TariffDefinition>()
                            // A null fare set, or one with null fares, yields no definitions and
                            // so, further down, no group.
                            if (fs != null && fs.fares != null) {
                                for (f in fs.fares) {
                                    // Example: a fare whose startSection is not valid takes
                                    // fs.startSection instead; a valid one is kept as is.
                                    val startSection =
                                        (if (f.startSection.isValid) f.startSection else null)
                                            ?: fs.startSection

                                    for (ticket in f.tickets) {
                                        var link: ExternalLink? = null
                                        if (f.infoExternalContent != null) {
                                            link = LinkHandler.toExternalLink(
                                                f.infoExternalContent,
                                                tariff
                                            )
                                        }

                                        val definition = createTicketDefinition(context, tariff, ticket, connection, f.iconName)
                                        definition.messages = f.messages
                                        definition.startSection =
                                            connection.getSection(
                                                startSection
                                            )
                                        definition.externalLinkFareInfo = link
                                        fareDefinitions.add(definition)
                                    }
                                }
                            }
                            // Fare sets that produce no ticket definitions are left out, so no
                            // empty group is ever shown.
                            val group = if (fareDefinitions.isNotEmpty()) TariffGroup(
                                fs?.name,
                                fs?.description,
                                fareDefinitions,
                                fs?.iconName
                            ) else null

                            group?.let { groupDefinitions.add(it) }
                        }
                    }

                    val externalLink =
                        if (tariff != null && tariff.externalContent != null) LinkHandler
                            .toExternalLink(
                                tariff.externalContent,
                                tariff
                            ) else null

                    // The per-box list sets both overview flags to false and carries only the
                    // tariff-level link and messages; the shop, overview and sticky links stay
                    // null.
                    val tariffList = TariffList(
                        groupDefinitions,
                        false,
                        false,
                        externalLink,
                        null,
                        null,
                        null,
                        tariff?.messages ?: ArrayList())

                    // The price is formatted by TariffUtils, with prefix and suffix passed
                    // separately. The box's own link goes through createExternalLink, so it is
                    // null unless its content type is openable.
                    val def = TariffInfoBoxDefinition(
                        infoBoxMessages,
                        box.title,
                        box.description,
                        from,
                        to,
                        box.subline,
                        TariffUtils.getCurrencyString(context, box.price),
                        box.price?.prefix,
                        box.price?.suffix,
                        box.icon,
                        tariffList,
                        createExternalLink(context, box.externalContent, data, connection),
                        box.fareSetList
                    )

                    infoBoxes.add(def)
                }
                definitions.add(TariffInfoBoxGroupDefinition(caption, infoBoxes, messages))
            }
        }

        return definitions
    }

    /**
     * Builds the tariff list for a connection's fare sets. When showAll is true, tickets not
     * marked showInOverview are skipped; when false, every ticket is included. In both cases the
     * two flags record which kinds of ticket exist.
     */
    @JvmStatic
    fun buildTariffList(
        context: Context,
        data: TariffData?,
        showAll: Boolean,
        connection: Connection?
    ): TariffList {
        val tariffGroups: MutableList<TariffGroup> = ArrayList()

        var externalContentOverview: ExternalLink? = null
        var shopCallToActionExternalLink: ExternalLink? = null
        var overviewExternalLink: ExternalLink? = null
        var stickyExternalLink: ExternalLink? = null

        // Starts empty and is replaced by data's messages; a null there is turned back into an
        // empty list at the return.
        var messages: List<Message?>? = ArrayList()

        // Set on both branches below; checkNotNull at the return depends on that.
        var showTariffInfoBoxesInDetails: Boolean? = null

        var hasNonOverviewTickets = false
        var hasOverviewTickets = false

        // The run block ends in an assignment and so yields Unit, which means the elvis branch
        // runs only when data is null.
        data?.run {
            fareSets.forEach { fs ->
                val fareList = ArrayList<TariffDefinition>()
                fs.fares.forEach { fare ->
                    val startSection =
                        (if (fare.startSection.isValid) fare.startSection else null)
                            ?: fs.startSection

                    for (ticket in fare.tickets) {
                        // Example: with showAll=true, a ticket having showInOverview=false sets
                        // hasNonOverviewTickets and is skipped. With showAll=false, the same
                        // ticket is added.
                        if (!ticket.showInOverview) {
                            hasNonOverviewTickets = true
                            if (showAll) {
                                continue
                            }
                        } else {
                            hasOverviewTickets = true
                        }

                        val definition = createTicketDefinition(context, this, ticket, connection, fare.iconName)
                        var externalLinkFareInfo: ExternalLink? = null
                        // Inside this run, this is the fare's content object and data is the outer
                        // parameter. The link gets the connection and the definition just built,
                        // so it points back to its ticket.
                        fare.infoExternalContent?.run {
                            externalLinkFareInfo = LinkHandler.toExternalLink(
                                this,
                                data
                            ).also {
                                it.connection = connection
                                it.tariffDefinition = definition
                            }
                        }

                        definition.messages = fare.messages
                        definition.startSection = connection?.getSection(startSection)
                        definition.externalLinkFareInfo = externalLinkFareInfo

                        fareList.add(definition)
                    }
                }
                // As in the info-box path, fare sets that end with no tickets produce no group.
                if (fareList.isNotEmpty()) {
                    tariffGroups.add(TariffGroup(fs.name, fs.description, fareList, fs.iconName, fs.messages))
                }
            }

            // These read data's fields, since this is the TariffData inside the outer run.
            externalContentOverview = createExternalLink(context, externalContent, this, connection)
            shopCallToActionExternalLink = createExternalLink(context, quickActionExternalContent, this, connection)
            overviewExternalLink = createExternalLink(context, overviewExternalContent, this, connection)
            stickyExternalLink = createExternalLink(context, stickyExternalContent, this, connection)
            messages = this.messages
            showTariffInfoBoxesInDetails = this.showTariffInfoBoxesInDetails
        } ?: run {
            showTariffInfoBoxesInDetails = true
        }


        // The list mode comes from MainConfig under DETAILS_TARIFF_LIST_MODE and falls back to
        // UNGROUPED when that key yields no mode.
        return TariffList(
            tariffGroups,
            hasOverviewTickets,
            hasNonOverviewTickets,
            externalContentOverview,
            shopCallToActionExternalLink,
            overviewExternalLink,
            stickyExternalLink,
            messages ?: ArrayList(),
            MainConfig.instance.getTariffListMode("DETAILS_TARIFF_LIST_MODE", MainConfig.TariffListMode.UNGROUPED),
            checkNotNull(showTariffInfoBoxesInDetails)
        )
    }

    /**
     * Returns null when the content object is null or its content type is not openable; the return
     * inside run exits the whole function. Otherwise it returns a link that carries the connection
     * and a TariffDefinition suited to the link type.
     */
    fun createExternalLink(
        context: Context,
        externalContentObject: ExternalContentObject?,
        data: TariffData?,
        connection: Connection?
    ): ExternalLink? {

        return externalContentObject?.run {
            if (content?.type?.isOpenableType != true) {
                return null
            }

            var tariffDefinition: TariffDefinition? = null
            val externalLink = LinkHandler.toExternalLink(this, data)

            // For shop-tariff types, data must be non-null here, because it is dereferenced with
            // !!.
            val productDataModel = if (externalContentObject.content?.type?.isEosMobileShopTariff == true) data!!.getTicketShopData(content.content, content.type) else null

            // The connection's reconstruction key is passed on only for TARIFF_WITH_WEB links;
            // every other type gets null.
            val xbookKey = if (content?.type == TARIFF_WITH_WEB) connection?.reconstructionKey else null

            // For TARIFF_XBOOK, the definition is taken from the first fare of the only fare set.
            // single() throws on zero or several fare sets, first() throws on an empty fare list,
            // and data!! throws on null. Each of these is caught and leaves the definition null.
            // Example: two fare sets lead to a link without a definition.
            tariffDefinition = if (content?.type == TARIFF_XBOOK) {
                try {
                    val singleFareSet: TariffFareSet = data!!.fareSets.single()
                    val firstFare: TariffFare = singleFareSet.fares.first()
                    TariffDefinition(
                        firstFare.name,
                        firstFare.description,
                        null,
                        firstFare.iconName,
                        TariffUtils.getCurrencyString(context, firstFare.price),
                        firstFare.price?.suffix,
                        firstFare.price?.prefix, null, null, null, null, null,
                        connection?.getSection(firstFare.startSection)
                    )
                } catch (ignored: Exception) {
                    // fall through
                    null
                }
            } else TariffDefinition(null, null, null, null, null, null, null, null, externalLink, productDataModel, xbookKey)

            // The back-reference is set even when the definition is null, so callers must allow
            // for a link without one.
            externalLink.tariffDefinition = tariffDefinition
            externalLink.connection = connection
            externalLink
        }
    }

    /**
     * Builds one ticket's definition together with its external link. A missing button text falls
     * back to the string resource haf_ticket_buy, and isDefaultButtonText records that the
     * fallback was used.
     */
    fun createTicketDefinition(
        context: Context,
        data: TariffData?,
        ticket: TariffTicket,
        connection: Connection?,
        iconName: String?
    ): TariffDefinition {

        val isDefaultButtonText = ticket.buttonText == null
        val buttonText = ticket.buttonText ?: context.getString(R.string.haf_ticket_buy)

        val externalLink = LinkHandler.toExternalLink(ticket.externalContentObject, data)
        externalLink.connection = connection


        // Only TARIFF_WITH_WEB links carry the connection's reconstruction key.
        val xbookKey = if (externalLink.type == TARIFF_WITH_WEB) connection?.reconstructionKey else null


        // Unlike createExternalLink, a null data here just gives no shop data instead of failing.
        val productDataModel = if (externalLink.type?.isEosMobileShopTariff == true && data != null) data.getTicketShopData(externalLink.content, externalLink.type) else null

        // The link's back-reference can only be set after the definition exists, because the
        // definition takes the link as a constructor argument.
        return TariffDefinition(
            ticket.name,
            ticket.description,
            ticket.details,
            iconName,
            TariffUtils.getCurrencyString(context, ticket.price),
            ticket.price?.suffix,
            ticket.price?.prefix,
            buttonText,
            externalLink,
            productDataModel,
            xbookKey,
            null,
            null,
            isDefaultButtonText,
            ticket.filterProperties ?: emptyMap()
        ).also { externalLink.tariffDefinition = it }
    }
}
