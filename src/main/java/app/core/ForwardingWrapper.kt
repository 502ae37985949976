/*
 * Non-trivial forwarding wrapper; withDelegate rewraps any new delegate in this same class.
 */
package app.core

class ForwardingWrapper(delegate: SimpleTypeBase) : ForwardingBase(delegate) {
    override fun isTrivial(): Boolean = false
    override fun withDelegate(delegate: SimpleTypeBase): ForwardingHolder =
        ForwardingWrapper(delegate)
}
