/*
 * Lets callers without coroutines delete and insert top sellers. Each call launches a job on the
 * injected io dispatcher and returns at once. Dependencies are field-injected from the main
 * component in init, so they are set before any call.
 */
package de.rendavia.mticket.buyticket.dashboard.topseller

import android.content.Context
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.product.BasePersonalTopSeller
import de.rendavia.mticket.utils.CoDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TopSellerRepositoryWrapperImpl(context: Context) : TopSellerRepositoryWrapper {

    @Inject
    lateinit var coDispatchers: CoDispatchers

    @Inject
    lateinit var topSellerRepository: TopSellerRepository

    /**
     * The most recently launched job, which the next call joins, forming a chain.
     */
    private var lastJob: Job? = null

    init {
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    override fun deleteAll() = afterPrevious { topSellerRepository.deleteAll() }

    override fun insertAll(list: List<BasePersonalTopSeller>) = afterPrevious { topSellerRepository.insertAll(list) }

    // Each job waits for the one started before it, so the calls reach the repository in order.
    private fun afterPrevious(block: suspend () -> Unit) {
        val previous = lastJob
        // Each call creates a fresh scope, and nothing here cancels these jobs.
        lastJob = CoroutineScope(coDispatchers.io)
            .launch { previous?.join(); block() }
    }
}
