package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Direction of affected journey section, if available.
 *
 * @param flag Relevant direction (FWD, BWD, BOTH).
 * @param key Keywords to identify the direction, allowing to match the direction texts of different messages.
 * Tokens are normalized and must be surrounded by backslashes, e.g. |\wildberg\ \markt\|.
 * @param txt Direction text.
 */
@Serializable
open class HCIHimMatchAffectedRouteDirection @JvmOverloads constructor(
    var flag: String? = null,
    var key: String? = null,
    var txt: String? = null
)
