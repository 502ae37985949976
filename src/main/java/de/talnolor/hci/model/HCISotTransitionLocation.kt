/*
 * Serializable location record in which loc has no default and must be given, while date, time and
 * type default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISotTransitionLocation @JvmOverloads constructor(
    
    public var loc: HCILocation,
    public var date: String? = null,
    public var time: String? = null,
    public var type: HCILocationDataType? = null
)
