package app.core

import de.talnolor.data.Connection

/** The connection the user selected in the results, in which group, and the result holding it. */
data class ConnectionState(val connection: Connection, val groupId: String, val result: ConnectionListState?)
