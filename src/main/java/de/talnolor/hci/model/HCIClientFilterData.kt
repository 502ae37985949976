package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Dynamic filter settings for a specific filter. The parameter "FID" is used
 * for this. The parameters provide an additional description of the activated filter.
 */
@Serializable
class HCIClientFilterData @JvmOverloads constructor (
    /** The identifier of the filter, e.g. "FID_RGPROD". */
    var fid: String,
    /** The identifier of the activated filter option, e.g. "0xFF" */
    var `val`: String? = null,
)
