/*
 * Holds a connection, an optional error message and a suspendable refresh callback, with
 * field-by-field equality.
 */
package app.core

import androidx.compose.runtime.internal.StabilityInferred
import de.talnolor.data.Connection
import kotlin.coroutines.Continuation

@StabilityInferred(parameters = 0)
class ConnectionIntent(
    val connection: Connection,
    val errorMessage: String?,
    val refresh: Function2<ConnectionIntent, Continuation<Unit>, Any?>
) {
    /**
     * Two intents are equal only when the connection, the message and the refresh function all
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ConnectionIntent) return false

        val intent = other
        if (this.connection != intent.connection) return false

        if (this.errorMessage != intent.errorMessage) return false

        if (this.refresh != intent.refresh) return false

        return true
    }

    /**
     * Combines the three field hashes with multiplier 31 and counts a null message as 0, which
     * keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        val connectionHash = this.connection.hashCode() * 31
        val message = this.errorMessage
        val combined = (connectionHash + (message?.hashCode() ?: 0)) * 31
        return combined + this.refresh.hashCode()
    }

    override fun toString(): String {
        return "ConnectionIntent(connection=" + this.connection + ", errorMessage=" + this.errorMessage +
                ", refresh=" + this.refresh + ')'
    }
}
