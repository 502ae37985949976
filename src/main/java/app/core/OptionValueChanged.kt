package app.core

import de.talnolor.data.request.options.model.RequestOption

/** A value picked for [option] in an options screen. */
class OptionValueChanged(val option: RequestOption<*>, val value: Any)
