/*
 * Function object that stores the given order wrapper, which may be null, on the owner's current
 * config.
 */
package app.core

class ConfigUpdateLambda(private val owner: ConfigHolder) : (OrderWrapper?) -> Unit {

    override fun invoke(orderWrapper: OrderWrapper?) {
        owner.currentConfig().orderWrapper = orderWrapper
    }
}
