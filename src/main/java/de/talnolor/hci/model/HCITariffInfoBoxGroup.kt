/*
 * Groups tariff info boxes and system messages under an optional caption for
 * kotlinx.serialization. Absent lists decode as empty and an absent caption as null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public open class HCITariffInfoBoxGroup @JvmOverloads constructor(
  /**
   * Liste von Systemnachrichten
   */
  @SerialName("msgL")
  public var msgL: List<HCIMessage> = emptyList(),
  /**
   * Liste von Tarif-Infoboxen
   */
  @SerialName("tariffInfoBoxL")
  public var tariffInfoBoxL: List<HCITariffInfoBox> = emptyList(),
  /**
   * Überschrift
   */
  @SerialName("caption")
  public var caption: String? = null
)
