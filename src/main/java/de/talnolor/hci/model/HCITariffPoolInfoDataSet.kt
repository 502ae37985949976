package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Decoding requires the first four fields; validity bounds stay raw strings, and absent extraInfo
 * and version become null.
 */
@Serializable
public class HCITariffPoolInfoDataSet(
	/**
	 * Dateipfad auf dem Mobile
	 */
    public var filePath: String,
	/**
	 * Anbieter
	 */
    public var supplier: String,
	/**
	 * Gültigkeit beginnt
	 */
    public var validFrom: String,
	/**
	 * Gültigkeit endet
	 */
    public var validTo: String,
	/**
	 * Hersteller spezifische zusätzliche Informationen
	 */
    public var extraInfo: String? = null,
	/**
	 * Version des Enthaltenen
	 */
    public var version: String? = null,
    )
