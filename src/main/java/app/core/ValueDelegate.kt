/*
 * A property delegate that returns the entry stored under key in the owner's values().
 */
package app.core

import kotlin.reflect.KProperty

class ValueDelegate<K, V, T : V> : ValueHolder.Base<K, V, T>(0) {
	override fun getValue(thisRef: ValueHolder, property: KProperty<*>): V? = thisRef.values()[key]
}
