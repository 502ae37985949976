package de.talnolor.data.request.options.ui

import app.core.RequestParams

/**
 * One entry of an options screen, as read from the raw options definitions: the request option
 * it shows ([key]), its title and the descriptions of its values (string resource names), or a
 * link ([url]).
 */
open class OptionUiDefinition(
    val type: Type = Type.OPTION,
    val key: String? = null,
    val title: String? = null,
    val valueDescriptions: List<String>? = null,
    val url: String? = null,
) {
    /** Whether the entry is shown for the request [options]. */
    open fun isVisible(options: RequestParams): Boolean = true

    enum class Type { OPTION, DIRECTION, PRODUCTS, VIAS, PROFILES, LINK, DIVIDER }
}
