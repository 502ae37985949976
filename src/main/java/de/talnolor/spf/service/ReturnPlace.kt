/*
 * Serializable return place with an optional id and name, each null when absent.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class ReturnPlace(
    val id: String? = null,
    val name: String? = null
)
