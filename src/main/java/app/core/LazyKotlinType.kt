/*
 * Wraps the computation in a lazy value from the storage manager and reads delegate through it.
 * refine returns a new lazy type whose refined computation shares the same storage manager, and
 * leaves this instance untouched.
 */
package app.core

/**
 * Lazy-evaluating type that delegates to a [computation] on first access.
 */
class LazyKotlinType(
    private val storageManager: RequestFactory,
    val computation: () -> KotlinType,
) : AbstractKotlinType() {

    private val lazyValue = storageManager.createLazyValue(computation)

    override val delegate: KotlinType
        get() = lazyValue()

    override fun isComputed(): Boolean =
        lazyValue.isComputed()

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
        val refinedComputation = RefinedTypeComputation(kotlinTypeRefiner, this)
        return LazyKotlinType(storageManager, refinedComputation)
    }
}
