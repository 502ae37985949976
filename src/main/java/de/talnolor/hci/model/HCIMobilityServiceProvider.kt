/*
 * Serializable holder for a mobility service provider. Every field is mutable and nullable, and
 * each defaults to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIMobilityServiceProvider @JvmOverloads constructor(
    var abbreviation: String? = null,
    var externalId: String? = null,
    var id: String? = null,
    var name: String? = null,
    var nameS: String? = null,
)
