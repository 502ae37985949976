/*
 * Concrete subclass that binds SelfTypedBase's type parameter to itself.
 */
package app.core;

public final class SelfTypedBuilder extends SelfTypedBase<SelfTypedBuilder> {
}
