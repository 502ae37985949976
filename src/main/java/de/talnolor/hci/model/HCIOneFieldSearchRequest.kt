/*
 * Serializable search request with a required type and arrival, departure and via reference lists,
 * empty by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIOneFieldSearchRequest @JvmOverloads constructor(
    public var type: HCIOneFieldSearchRequestType,
    public var arrLocRefL: List<Int> = emptyList(),
    public var depLocRefL: List<Int> = emptyList(),
    public var viaLocRefL: List<Int> = emptyList()
)
