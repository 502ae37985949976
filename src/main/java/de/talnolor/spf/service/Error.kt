/*
 * Serializable error entry; every field is nullable and defaults to null when absent.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
public data class Error(
    val errorUid: String? = null,
    val errorCode: String? = null,
    val ref: String? = null,
    val data: JsonObject? = null,
)
