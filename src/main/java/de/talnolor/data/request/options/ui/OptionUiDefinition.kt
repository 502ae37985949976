package de.talnolor.data.request.options.ui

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
    enum class Type { OPTION, DIRECTION, PRODUCTS, VIAS, PROFILES, LINK, DIVIDER }
}
