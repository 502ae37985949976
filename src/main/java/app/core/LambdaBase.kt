package app.core

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Base class for suspending lambdas; [arity] is the number of the lambda's parameters.
 */
abstract class LambdaBase(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {

    /**
     * Builds a lambda with no completion.
     */
    constructor(arity: Int) : this(arity, null) {}

    /**
     * Without a completion, the lambda is rendered through Reflection; with one, the
     * continuation's own text is used.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
