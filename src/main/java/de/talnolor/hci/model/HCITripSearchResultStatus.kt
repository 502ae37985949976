/*
 * Serializable holder of one flag, timeDiffCritical, defaulting to false.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCITripSearchResultStatus constructor(var timeDiffCritical: Boolean = false)
