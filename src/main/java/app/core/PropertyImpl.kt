/*
 * Implements a property reference read with two receivers: invoking the property or its getter
 * calls the getter with both values. The getter and the backing Java member are each created
 * lazily on first use and then reused.
 */
package app.core

import java.lang.reflect.Member
import kotlin.jvm.internal.CallableReference

open class PropertyImpl<D, E, V> : KPropertyImpl<V>, KProperty2<D, E, V> {

    val getterLazy: Lazy<Getter<D, E, V>>

    val javaMemberLazy: Lazy<Member?>

    constructor(container: KDeclarationContainer, name: String, signature: String) : super(container, name, signature, CallableReference.NO_RECEIVER) {
        // PUBLICATION mode lets concurrent first calls each compute a value, but all callers then
        // see the first value stored.
        getterLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { Getter(this) }
        javaMemberLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { computeJavaMember() }
    }

    constructor(container: KDeclarationContainer, descriptor: PropertyDescriptor) : super(container, descriptor) {
        getterLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { Getter(this) }
        javaMemberLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { computeJavaMember() }
    }

    final override fun getGetterImpl(): KPropertyImpl.Getter<V> {
        return getterLazy.value
    }

    final override val getter: KProperty2.Getter<D, E, V>
        get() = getterLazy.value

    /**
     * The delegate is looked up through the lazily computed Java member, which may be null.
     */
    final override fun getDelegate(d: D, e: E): Any? {
        return getDelegateFromMember(javaMemberLazy.value, d, e)
    }

    final override fun invoke(d: D, e: E): V {
        return getterLazy.value.call(d, e)
    }

    class Getter<D, E, V>(property: PropertyImpl<D, E, out V>) : KPropertyImpl.Getter<V>(), KProperty2.Getter<D, E, V> {

        /**
         * The out-projected property is cast to V so it matches this getter's declared property
         * type.
         */
        @Suppress("UNCHECKED_CAST")
        override val property: PropertyImpl<D, E, V> = property as PropertyImpl<D, E, V>

        /**
         * Goes back through the owning property's lazy getter and calls it with both receivers.
         */
        override fun invoke(d: D, e: E): V {
            return property.getterLazy.value.call(d, e)
        }

        override fun getPropertyImpl(): KPropertyImpl<V> {
            return property
        }
    }
}
