/*
 * Wraps an owner as a no-argument function returning its value resolved for DEFAULT.
 */
package app.core

import kotlin.jvm.internal.Lambda

class StoreValueLambda(owner: StoreOwner) : Lambda<Any?>(0), Function0<Any?> {
    val descriptor: ModuleDescriptor = owner
    override fun invoke(): Any? {
        return descriptor.resolve(TargetTypeEnum.DEFAULT).value()
    }
}
