package app.core

/**
 * Generic ValueHolder for a given value and name
 * @param value   The value
 * @param name  The name
 */
class ValueHolder2(
    override val value: Any,
    name: LocalizedText?,
) : AbstractNamedItem(name), ValueProvider
