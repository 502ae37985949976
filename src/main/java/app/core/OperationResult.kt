/*
 * Immutable record of one operation's outcome: its name, a success flag and an optional throwable,
 * with hand-written value equality.
 */
package app.core

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
public class OperationResult(
    public val success: Boolean,
    public val operation: String,
    public val exception: Throwable?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperationResult) return false

        if (operation != other.operation) return false
        if (success != other.success) return false
        // Throwable does not override equals, so unless a subclass does, two results holding
        // separately created exceptions are unequal even when the messages match.
        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal results always share a hash.
        var result = operation.hashCode()
        result = 31 * result + (if (success) 1 else 0)
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OperationResult(operation=$operation, success=$success, exception=$exception)"
    }
}
