/*
 * Holds one tariff info box as a mutable kotlinx.serialization model, with each property bound to
 * the JSON key named in its @SerialName. Every parameter has a default, so missing keys decode to
 * empty lists or null. cFltrRefL and fareSetRefL carry only Int values, and nothing here resolves
 * them.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public open class HCITariffInfoBox @JvmOverloads constructor(
  /**
   * Verweis auf Liste mit Filtern
   */
  @SerialName("cFltrRefL")
  public var cFltrRefL: List<Int> = emptyList(),
  @SerialName("extCont")
  public var extCont: HCIExternalContent? = null,
  @SerialName("fareSetRefL")
  public var fareSetRefL: List<Int> = emptyList(),
  /**
   * Liste von Systemnachrichten
   */
  @SerialName("msgL")
  public var msgL: List<HCIMessage> = emptyList(),
  /**
   * Preise
   */
  @SerialName("price")
  public var price: HCITariffPrice? = null,
  /**
   * Beschreibung
   */
  @SerialName("description")
  public var description: String? = null,
  @SerialName("fSecId")
  public var fSecId: String? = null,
  /**
   * Icon
   */
  @SerialName("icoX")
  public var icoX: Int? = null,
  @SerialName("subline")
  public var subline: String? = null,
  @SerialName("tSecId")
  public var tSecId: String? = null,
  /**
   * Titel
   */
  @SerialName("title")
  public var title: String? = null
)
