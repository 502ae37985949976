/*
 * Serializable wrapper for a mutable list of tariff entities, which defaults to empty when the
 * input omits it.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffFareCommon(val tariffEntities: MutableList<TariffFareEntity> = mutableListOf())
