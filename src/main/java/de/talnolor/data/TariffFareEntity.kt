/*
 * Serializable record of two mutable string lists, each defaulting to empty when missing from the
 * input.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffFareEntity(val id: MutableList<String> = mutableListOf(), val outputName: MutableList<String> = mutableListOf())
