/*
 * Serializable carrier pairing dynamic usage data with its usage messages.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so input may omit either one.
 */
@Serializable
data class DynamicUsageDataDto(
    val data: DynamicUsageDataProperties? = null,
    val usageDetails: List<UsageClientMessage>? = null
)
