/*
 * Serializable holder of five optional integer fields, all null by default, with Java-friendly
 * overloaded constructors.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIJourneyDirection @JvmOverloads constructor(
    public var dirX: Int? = null,
    public var fIdx: Int? = null,
    public var fLocX: Int? = null,
    public var tIdx: Int? = null,
    public var tLocX: Int? = null
)
