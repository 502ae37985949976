/*
 * Serializable operation parameters with optional lat and lng values, both null unless supplied.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class MSPOperationParameters(
    val lat: Double? = null,
    val lng: Double? = null
) : OperationParameters()
