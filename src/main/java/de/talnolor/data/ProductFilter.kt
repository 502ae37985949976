package de.talnolor.data

import de.talnolor.proguard.Keep

/**
 * @param id ID of filter
 * @param options available options
 */
@Keep
data class ProductFilter(val id: String, val options: List<ProductFilterOption>) {

    /**
     * Renders as "id: [option, option]", e.g. bus: ['Bus': 4, 'Tram': 8].
     */
    override fun toString() = "$id: [${options.joinToString { it.toString() }}]"

}
