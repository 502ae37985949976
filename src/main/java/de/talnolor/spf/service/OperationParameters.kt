/*
 * Holds optional Double values lat and lng, each decoding to null when absent.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class OperationParameters(
    val lat: Double? = null,
    val lng: Double? = null
) {
    companion object
}
