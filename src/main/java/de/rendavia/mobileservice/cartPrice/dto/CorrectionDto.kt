/*
 * Sealed serializable root that lets kotlinx serialization encode correction subtypes
 * polymorphically.
 */
package de.rendavia.mobileservice.cartPrice.dto

import kotlinx.serialization.Serializable

@Serializable
sealed class CorrectionDto
