/*
 * Serializable stop-index range with optional operation days, keyed first, last and opDays;
 * missing indexes become -1.
 */
package de.talnolor.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Restriction(
    @SerialName("first")
    val firstStopIndex: Int = -1,
    @SerialName("last")
    val lastStopIndex: Int = -1,
    @SerialName("opDays")
    val operationDays: OperationDays? = null
)
