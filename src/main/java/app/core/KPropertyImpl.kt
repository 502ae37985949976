/*
 * Implements a property with one receiver on top of PropertyImplBase, building its getter and
 * delegate member lazily. Both constructors set up the same two lazy values. Invoking the property
 * or its getter calls the cached getter with the receiver. Delegate lookup passes the member,
 * found on first use, to getDelegateImpl.
 */
package app.core

import java.lang.reflect.Member

open class KPropertyImpl<T, V> : PropertyImplBase<V>, ReceiverProperty<T, V> {
    val getterLazy: Lazy<GetterImpl<T, V>>
    val memberLazy: Lazy<Member>

    constructor(
        container: DeclarationContainer,
        name: String,
        signature: String,
        boundReceiver: Any?,
    ) : super(container, name, signature, boundReceiver) {
        // In PUBLICATION mode, concurrent first accesses may each run the initializer, but all
        // callers then see the first value stored.
        getterLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { GetterImpl(this) }
        memberLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { computeDelegateMember() }
    }

    constructor(
        container: DeclarationContainer,
        descriptor: PropertyDescriptor,
    ) : super(container, descriptor) {
        getterLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { GetterImpl(this) }
        memberLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { computeDelegateMember() }
    }

    override fun getterImpl(): PropertyImplBase.Getter<V> =
        getterLazy.value

    override fun getGetter(): ReceiverProperty.Getter<T, V> =
        getterLazy.value

    override fun invoke(receiver: T): V =
        getterLazy.value.call(receiver)

    override fun getDelegate(receiver: T): Any? =
        getDelegateImpl(memberLazy.value, receiver, null)

    class GetterImpl<T, V>(
        override val property: KPropertyImpl<T, V>
    ) : PropertyImplBase.Getter<V>(), ReceiverProperty.Getter<T, V> {
        // Forwards to the owning property's cached getter.
        override fun invoke(receiver: T): V =
            property.getterLazy.value.call(receiver)
    }
}
