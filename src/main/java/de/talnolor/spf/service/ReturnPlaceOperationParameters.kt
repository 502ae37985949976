/*
 * Serializable parameters holding an optional returnToPlaceId; unlike MSPOperationParameters, it
 * extends no OperationParameters base.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class ReturnPlaceOperationParameters(
    val returnToPlaceId: String? = null
)
