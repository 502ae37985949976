package de.rendavia.mticket.model.seasonticket

/**
 * A season ticket the customer stored: the key ([guid]) and parsed value ([config]) of an item of
 * the "season_ticket" storage, with the [description] assembled from its product for the list.
 */
class SeasonTicket {
    var guid: String = ""
    lateinit var config: SeasonTicketConfig
    var description: String = ""

    override fun equals(other: Any?): Boolean = other is SeasonTicket && guid == other.guid &&
        description == other.description && config.toJson() == other.config.toJson()

    override fun hashCode(): Int = guid.hashCode() * 31 + description.hashCode()
}
