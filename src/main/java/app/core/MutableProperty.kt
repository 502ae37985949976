/*
 * A mutable property with two receivers. Its setter object is created lazily and then shared;
 * under PUBLICATION mode, concurrent first reads may each build one, but only one instance is
 * kept.
 */
package app.core

class MutableProperty<D, E, V> : PropertyImpl<D, E, V>, MutableMemberProperty<D, E, V> {

    val setterLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { Setter(this) }

    override val setter: Setter<D, E, V>
        get() = setterLazy.value

    constructor(container: DeclarationContainer, descriptor: PropertyDescriptor) : super(container, descriptor)

    constructor(container: DeclarationContainer, name: String, signature: String) : super(container, name, signature)

    class Setter<D, E, V>(val property: MutableProperty<D, E, V>) : PropertyImpl.Setter<V>(), MutableMemberProperty.Setter<D, E, V> {
        override fun getDescriptor() = property
        override fun getOwner() = property
        override fun invoke(receiver1: D, receiver2: E, value: V) {
            property.setterLazy.value.call(receiver1, receiver2, value)
        }
    }
}
