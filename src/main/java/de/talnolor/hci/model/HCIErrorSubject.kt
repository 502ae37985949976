/*
 * Serializable holder that pairs a required error subject string with an optional subject type.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIErrorSubject @JvmOverloads constructor(
    public var `value`: String,
    public var type: HCIErrorSubjectType? = null,
)
