/*
 * Serializable holder of journey and location filter lists, both defaulting to empty rather than
 * null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIOneFieldSearchFilters @JvmOverloads constructor(var jnyFltrL: List<HCIJourneyFilter> = emptyList(), var locFltrL: List<HCILocationFilter> = emptyList())
