/*
 * Lets callers without a coroutine store log messages. The constructor fills both injected fields
 * from the main component, so they are set before insertLogMessage can run. Each insert then runs
 * on the IO dispatcher.
 */
package de.rendavia.mticket.common

import android.content.Context
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.log.LogMessage
import de.rendavia.mticket.utils.CoDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LogMessageRepositoryWrapper(
    context: Context,
) {

    init {
        MainComponentLocator
            .getMainComponent(context)
            .inject(this)
    }

    @Inject
    lateinit var logMessageRepository: LogMessageRepository

    @Inject
    lateinit var coDispatchers: CoDispatchers

    fun insertLogMessage(logMessage: LogMessage) {
        // A new scope is made for each call, and the method returns without waiting for the insert
        // to finish.
        CoroutineScope(coDispatchers.io).launch {
            logMessageRepository.insert(logMessage)
        }
    }
}
