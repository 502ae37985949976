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

/** The functions above as members of HafaslibUtils, the name the Java and Kotlin callers use. */
object HafaslibUtils {
    @JvmStatic
    fun messages(self: ChildMessageHolder): TalnolorIterable<Message> = self.messages()

    @JvmStatic
    fun connections(self: ConnectionListState): TalnolorIterable<Connection> = self.connections()

    @JvmStatic
    fun isEmpty(self: ConnectionListState): Boolean = self.isEmpty()

    @JvmStatic
    fun entries(self: JourneyStops): TalnolorIterable<TripContext> = self.entries()
}
