/*
 * Reflection lookups that return false or null for the usual lookup failures instead of throwing.
 */
package de.talnolor.utils

import java.lang.reflect.Field

fun classExists(name: String): Boolean = try {
    Class.forName(name)
    true
} catch (e: ClassNotFoundException) {
    false
}

fun tryGetClass(name: String): Class<*>? = try {
    Class.forName(name)
} catch (e: ClassNotFoundException) {
    null
}

fun Class<*>.tryGetField(name: String): Field? = try {
    this.getField(name)
} catch (e: NoSuchFieldException) {
    null
}

/**
 * Access errors and a wrong receiver both give null, so null can also mean the field really holds
 * null.
 */
fun Field.tryGetValue(obj: Any?): Any? = try {
    this.get(obj)
} catch (e: IllegalAccessException) {
    null
} catch (e: IllegalArgumentException) {
    null
}
