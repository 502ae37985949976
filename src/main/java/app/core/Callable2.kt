/*
 * Describes a reflective member that can be invoked with an argument array and exposes its return
 * and parameter types; ArgumentChecks rejects calls whose argument count differs from the
 * parameter count.
 */
package app.core

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

internal interface Callable2<out M : Member?> {
    val returnType: Type?
    val parameterTypes: List<Type>

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<out Any?>): Any?
    val member: M?

    object ArgumentChecks {
        fun <M : Member> checkArgumentCount(callable: Callable2<M>, args: Array<out Any?>) {
            // For example, two parameter types with three arguments throw IllegalArgumentException
            // before any call is made.
            if (callable.parameterTypes.size != args.size) {
                throw IllegalArgumentException(
                    "Callable expects ${callable.parameterTypes.size} arguments, " +
                            "but ${args.size} were provided."
                )
            }
        }
    }
}
