/*
 * Forwarding wrapper that reports itself as wrapped and wraps any replacement delegate the same
 * way.
 */
package app.core

class DelegateWrapper(delegate: SimpleTypeBase) : ForwardingBase(delegate) {
    override fun isWrapped(): Boolean {
        return true
    }

    override fun replaceDelegate(delegate: SimpleTypeBase): DelegatingBase {
        return DelegateWrapper(delegate)
    }
}
