/*
 * Adapts a FunctionWrappers.Transform to java.util.function.Function, passing each apply input to
 * its invoke.
 */
package app.core

import java.util.function.Function

class LambdaFunction(function: FunctionWrappers.Transform) : Function<Any?, Any?> {

    val function: OneArgFunction = function

    override fun apply(input: Any?): Any? = function.invoke(input)

}
