/*
 * Serializable key and value string pair carried in a log message's params list.
 */
package de.rendavia.mobileservice.log.dto

import kotlinx.serialization.Serializable

@Serializable
data class LogMessageParamDto(
    val key: String,
    val value: String,
)
