/*
 * Holds optional earlier and later strings, picked by a Boolean index.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class PartialSearchContext(
    val earlier: String? = null,
    val later: String? = null
) {

    /**
     * context[true] gives earlier; context[false] gives later.
     */
    operator fun get(earlier: Boolean): String? =
        if (earlier) this.earlier else later

}
