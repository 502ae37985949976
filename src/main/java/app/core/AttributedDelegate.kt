/*
 * Wraps a SimpleTypeBase delegate and reports a fixed Attributes2 value, and any copy made with a
 * new delegate keeps those same attributes.
 */
package app.core

class AttributedDelegate(
    delegate: SimpleTypeBase,
    private val attributes: Attributes2
) : ForwardingBase(delegate) {

    override fun copyWithDelegate(delegate: SimpleTypeBase): ForwardingHolder {
        return AttributedDelegate(delegate, attributes)
    }

    override fun getAttributes(): Attributes2 {
        return attributes
    }
}
