package de.rendavia.mticket.fragment.ticketlist

/** The tabs of the ticket list; stored as their int value (MobileShopPrefKey.LAST_ACTIVE_TAB, TICKETLIST_TAB extra). */
enum class TicketListTabId {
    VALID,
    EXPIRED,
    CREDIT;

    fun toInt(): Int = ordinal

    companion object {
        /** The tab stored under [value]; null for a value no tab has. */
        @JvmStatic
        fun fromInt(value: Int): TicketListTabId? = entries.getOrNull(value)
    }
}
