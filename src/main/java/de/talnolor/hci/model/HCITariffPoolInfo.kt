/*
 * Holds a tariff pool's version and its data sets for kotlinx serialization.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * If input has no dataSets field, it decodes to an empty list.
 */
@Serializable
public class HCITariffPoolInfo(
	/**
	 * Aktuelle Version
	 */
    public var version: String,
	/**
	 * Liste aller Tarifdaten
	 */
    public var dataSets: List<HCITariffPoolInfoDataSet> = emptyList(),
    )
