/*
 * Lets plain code record a call. The constructor injects the repository and dispatchers, and each
 * insert runs on its own IO coroutine.
 */
package de.rendavia.mticket.fragment.debug.invocation

import android.content.Context
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.peer.invocation.InvocationEvent
import de.rendavia.mticket.utils.CoDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Records a call into the shop library from code that has no coroutine scope.
 */
class InvocationRepositoryWrapper(context: Context) {
    init {
        // Runs at construction, so both lateinit fields are set before insertInvocationEvent can
        // read them.
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    @Inject
    lateinit var invocationRepository: InvocationRepository

    @Inject
    lateinit var coDispatchers: CoDispatchers

    fun insertInvocationEvent(event: InvocationEvent) {
        // A new scope is made for each call, and the method returns without waiting for the
        // insert.
        CoroutineScope(coDispatchers.io).launch {
            invocationRepository.insert(event)
        }
    }
}
