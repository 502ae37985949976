/*
 * Serializable description of one parameter; absent keys decode as null, and enum values stay as
 * untyped JSON objects.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ParameterDto (
    val name: String? = null,
    val description: String? = null,
    val type: String? = null,
    val required: Boolean? = null,
    val enumValues: List<JsonObject>? = null,
)
