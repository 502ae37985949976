@file:JvmName("HafaslibUtils")

package de.talnolor.utils

import de.talnolor.data.Connection
import de.talnolor.data.Message
import app.core.ChildMessageHolder
import app.core.ConnectionListState
import app.core.JourneyStops
import app.core.TripContext

/**
 * Count and element access are passed as lambdas, so neither is read here; TalnolorIterable reads
 * them only when it calls them.
 */
fun ChildMessageHolder.messages(): TalnolorIterable<Message> {
    return TalnolorIterable({ messageCount }) { getMessage(it) }
}

fun ConnectionListState.connections(): TalnolorIterable<Connection> {
    return TalnolorIterable({ count }) { getConnection(it) }
}

fun ConnectionListState.isEmpty(): Boolean {
    return count == 0
}

fun JourneyStops.entries(): TalnolorIterable<TripContext> {
    return TalnolorIterable({ size() }) { this[it] }
}
