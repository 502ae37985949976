/*
 * Delegates a typed property onto a mutable backing property and is active only when the given
 * extension is among the allowed extensions. On construction, an active delegate checks that the
 * current backing value converts to T, while an inactive one overwrites the backing property with
 * the supplied value. Reads convert the backing value each time, and writes reach the backing
 * property only while active.
 */
package app.core

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

internal class HciExtensionProperty<BP : Any, T : BP> (
    private val backingProperty: KMutableProperty0<BP>,
    value: Any?,
    extension: String?,
    private val extensions: Array<String>,
    private val convertValue: (BP) -> T
) {
    val isActive = extension in extensions

    init {
        if (isActive) {
            try {
                convertValue(backingProperty.get())
            } catch (e: Exception) {
                throw IllegalArgumentException(
                    "Illegal value ${backingProperty.get()} for ${backingProperty.name} " +
                            "when HCI extension $extension is active"
                )
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            backingProperty.set(value as BP)
        }
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        return try {
            convertValue(backingProperty.get())
        } catch (e: Exception) {
            // Any conversion failure on read is reported as the property being unavailable,
            // whether or not the delegate is active.
            throw IllegalStateException(
                "${property.name} is only available for HCI extensions " +
                        extensions.joinToString()
            )
        }
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        if (isActive) {
            @Suppress("UNCHECKED_CAST")
            backingProperty.set(value as BP)
        }
    }
}
