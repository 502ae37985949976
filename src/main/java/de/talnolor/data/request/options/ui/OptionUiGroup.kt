package de.talnolor.data.request.options.ui

/**
 * The entries of one options screen ([options]), read from a raw resource such as
 * haf_gui_connection_options; [nameId] tells screens apart, [trackingKey] names it for tracking.
 */
class OptionUiGroup(
    val nameId: String? = null,
    val trackingKey: String? = null,
    val options: List<OptionUiElement> = emptyList(),
    val url: String? = null,
)
