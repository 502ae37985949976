/*
 * Mutable serializable option holding a list of alternative actions plus an optional icoX, text
 * and value; every argument has a default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIGuiElementOption @JvmOverloads constructor (
  /** Liste aller alternativen Kommandos */
  public var actL: List<HCIGuiElementAction> = emptyList(),

  /** Icon */
  public var icoX: Int? = null,

  /** Text */
  public var text: String? = null,

  /** Wert */
  public var value: String? = null
)
