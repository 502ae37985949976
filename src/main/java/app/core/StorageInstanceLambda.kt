/*
 * Zero-argument function that builds a new StorageInstance.Holder from the given store on each
 * call, always with caching enabled.
 */
package app.core

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class StorageInstanceLambda(store: StoreOwner) : Lambda<Any>(0), Function0<Any> {
    @JvmField
    val store: Store = store

    @JvmField
    val useCache: Boolean = true

    override fun invoke(): Any = StorageInstance.Holder(store, useCache)
}
