package app.core

import androidx.lifecycle.ComputableLiveData

/**
 * Runs one of two tasks on [target], selected by [kind].
 */
class TaskRunnable6(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 expects a ComputableLiveData target; any other kind casts to BookingFragment.
        when (kind) {
            0 -> ComputableLiveData.a(target as ComputableLiveData<*>)
            else -> (target as BookingFragment).viewModel.refresh()
        }
    }
}
