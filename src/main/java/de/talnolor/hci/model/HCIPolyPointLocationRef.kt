/*
 * Pairs two integer indices, which deserialization requires because neither has a default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIPolyPointLocationRef(
    var locX: Int,

    var ppIdx: Int
)
