package de.talnolor.data.request.options.ui

import app.core.RequestParams

/**
 * An option entry whose request option may depend on another one: while its constraint is not
 * met the entry is disabled ([isConstraintDisablesOption]) or hidden.
 */
class OptionUiElement(
    key: String? = null,
    title: String? = null,
    valueDescriptions: List<String>? = null,
    val isConstraintDisablesOption: Boolean = false,
) : OptionUiDefinition(Type.OPTION, key, title, valueDescriptions) {

    fun isActive(options: RequestParams): Boolean = key == null || options.isOptionActive(key)

    override fun isVisible(options: RequestParams): Boolean = isConstraintDisablesOption || isActive(options)
}
