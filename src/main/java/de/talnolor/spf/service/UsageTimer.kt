/*
 * Timer display settings in which every field is optional and takes a default.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class UsageTimer(
    val referenceTime: String? = null,
    val countDown: Boolean = false,
    val prefix: String? = null,
)
