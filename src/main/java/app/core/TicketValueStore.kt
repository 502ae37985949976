package app.core

/** Missing class, written from its caller: the values a web shop page keeps while its screen lives. */
class TicketValueStore {
    val values = HashMap<String, String>()
}
