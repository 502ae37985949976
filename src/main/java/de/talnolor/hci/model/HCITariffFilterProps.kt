/*
 * Holds serializable tariff filter criteria: mutable lists of reduction cards, comfort classes,
 * traveller types and usages that default to empty, plus an optional maximum person count.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCITariffFilterProps @JvmOverloads constructor(
  public var cardL: List<HCITariffReductionCard> = emptyList(),
  public var classL: List<HCITariffComfortClass> = emptyList(),
  public var typePersL: List<HCITariffTravellerType> = emptyList(),
  public var usageL: List<HCITariffUsage> = emptyList(),
  public var maxPers: Int? = null,
)
