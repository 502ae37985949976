/*
 * Holds an Int and builds its type from the given module as INT.
 */
package app.core

class IntegerTypeProvider(value: Int) : BaseValueHolder<Int>(value) {
    override fun createType(module: s64): eb3 = module.i().t(ex4.INT)
}
