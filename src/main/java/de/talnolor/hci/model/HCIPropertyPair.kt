/*
 * Holds two mutable strings, k and v, as a serializable pair.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIPropertyPair(var k: String, var v: String)
