/*
 * Maps Kotlin properties and functions to their Java field and method, giving null where a step of
 * the lookup yields nothing.
 */
package app.core

import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

val KProperty<*>.javaField: Field?
    get() = asPropertyImpl(this)?.javaFieldLazy?.value as Field?

val KFunction<*>.javaMethod: Method?
    get() = asFunctionImpl(this)?.caller?.member as? Method
