/*
 * Holds one usage operation for kotlinx serialization. Every field is nullable and defaults to
 * null, so keys missing from the input decode as null instead of failing.
 */
package de.talnolor.spf.service

import app.core.OperationState
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Timestamps stay unparsed strings, and payload keeps arbitrary JSON as a JsonObject.
 */
@Serializable
data class UsageOperationDto(
    val createdAt: String? = null,
    val modifiedAt: String? = null,
    val acceptedAt: String? =null,
    val failedAt: String? = null,
    val failReason: String? = null,
    val operationUid: String? = null,
    val source: String? = null,
    val operationState: OperationState? = null,
    val operation: String? = null,
    val payload: JsonObject? = null,
)
