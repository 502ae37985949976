/*
 * Starts the view model's update routine as a coroutine in a scope the caller supplies, and
 * returns its Job so the caller can cancel it.
 */
package app.core

import haf.BookingDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun interface BookingUpdateLoop {

    operator fun invoke(scope: CoroutineScope): Job
}

class BookingUpdateLoopImpl(private val viewModel: BookingDetailsViewModel) : BookingUpdateLoop {

    override operator fun invoke(scope: CoroutineScope): Job = scope.launch {
        viewModel.runUpdates()
    }
}
